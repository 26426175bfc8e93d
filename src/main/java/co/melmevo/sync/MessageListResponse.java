/*
 * A read-only view of one page of messages, with success, paging and login flags.
 */
package co.melmevo.sync;

import co.melmevo.model.Message;

import java.util.List;

public interface MessageListResponse {

    boolean success();

    boolean multilogin();

    String message();

    boolean hasMore();

    List<Message> messages();
}
