// Stand-in for esafirm image-picker's Image model, written from this app's calls; not the library's code.
package com.esafirm.imagepicker.model;

public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
