/*
 * A sticker of the grid: its id and its image link, the sticker's drawable id written as a number.
 */
package com.PeldaTro.nature.photoframes;

public class Sticker {

    private final int id;
    private final String imageLink;

    public Sticker(int id, String imageLink) {
        this.id = id;
        this.imageLink = imageLink;
    }

    public int getId() {
        return id;
    }

    public String getImageLink() {
        return imageLink;
    }
}
