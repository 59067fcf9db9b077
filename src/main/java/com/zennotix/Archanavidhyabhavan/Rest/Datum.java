/*
 * One element of a response's data array, filled by Gson from the JSON keys. A key missing from
 * the reply leaves its field null.
 */
package com.zennotix.Archanavidhyabhavan.Rest;

import com.google.gson.annotations.SerializedName;

public class Datum {

    private String title;
    private String description;
    private String image;
    @SerializedName("image_path")
    private String imagePath;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getImagePath() {
        return imagePath;
    }
}
