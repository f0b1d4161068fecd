package com.obridex.pois.events;

import com.obridex.pois.types.MessageType;

/**
 * Sprava o vysledku asynchronnej operacie.
 *
 */
public class Message {

    /**
     * Typ spravy.
     */
    private MessageType type;

    /**
     * Obsah spravy.
     */
    private String text;

    /**
     * Vytvori spravu zalozenu na urcitom type a obsahu.
     *
     * @param type typ spravy.
     * @param text obsah spravy.
     */
    public Message(MessageType type, String text) {
        // Both fields are set only here, so a message never changes after it is created.
        this.type = type;
        this.text = text;
    }

    /**
     * Vrati obsah spravy.
     * @return obsah spravy.
     */
    public String getText() {
        return text;
    }
}
