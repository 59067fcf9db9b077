/*
 * Gson-mapped response body: the success flag as text, such as "1" or "0", and the data items.
 */
package com.zennotix.Archanavidhyabhavan.Rest;

import java.util.List;

public class Example {

    private String success;
    private List<Datum> data;

    public String getSuccess() {
        return success;
    }

    public List<Datum> getData() {
        return data;
    }
}
