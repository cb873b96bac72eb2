/*
 * Stand-in for the emoji library's Emojicon, which no registry serves.
 */
package com.example.satishemojilib;

/**
 * One emoji of the panel.
 */
public class Emojicon {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
