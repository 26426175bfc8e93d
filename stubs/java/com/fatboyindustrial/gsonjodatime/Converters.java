/*
 * Stand-in for gson-jodatime's Converters (served by no registry here): a small working
 * replacement on Gson and Joda with the member the app calls. A DateTime is written as ISO-8601
 * text and read back with the offset it was written with.
 */
package com.fatboyindustrial.gsonjodatime;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class Converters {

    public static GsonBuilder registerDateTime(GsonBuilder builder) {
        builder.registerTypeAdapter(DateTime.class, new DateTimeAdapter().nullSafe());
        return builder;
    }

    private static class DateTimeAdapter extends TypeAdapter<DateTime> {
        @Override
        public void write(JsonWriter out, DateTime value) throws IOException {
            out.value(ISODateTimeFormat.dateTime().print(value));
        }

        @Override
        public DateTime read(JsonReader in) throws IOException {
            String text = in.nextString();
            return text.isEmpty() ? null : ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(text);
        }
    }
}
