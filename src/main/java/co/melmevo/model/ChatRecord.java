/*
 * Plain holder for a chat entry's ids, data, data type and creation time.
 */
package co.melmevo.model;

import org.joda.time.DateTime;

public class ChatRecord {
    public int makerId;
    public int consumerId;
    public String data;
    public int doctorId;
    public String dataType;
    public DateTime dateCreated;
}
