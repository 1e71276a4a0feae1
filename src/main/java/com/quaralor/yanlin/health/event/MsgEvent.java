/*
 * Carries an int type tag plus optional text payloads: one to four strings, or one string with a
 * list of strings. Each static getInstance forwards to the constructor with the same parameters.
 * Any payload field that the chosen constructor does not set stays null, so readers must know
 * which form a given type uses.
 */
package com.quaralor.yanlin.health.event;

import java.util.ArrayList;

public class MsgEvent {
    public final int type;
    private String message;
    private String message2;
    private String message3;
    private String message4;
    /**
     * Set only by the string-plus-list constructor, so it is null for every other form.
     */
    private ArrayList<String> messageList;

    public static MsgEvent getInstance(int type,String message){
        return new MsgEvent(type,message);
    }

    public static MsgEvent getInstance(int type,String message,String message2){
        return new MsgEvent(type,message,message2);
    }

    public static MsgEvent getInstance(int type,String message,ArrayList<String> messageList){
        return new MsgEvent(type,message,messageList);
    }

    public static MsgEvent getInstance(int type,String message,String message2,String message3,String message4){
        return new MsgEvent(type,message,message2,message3,message4);
    }

    public static MsgEvent getInstance(int type){
        return new MsgEvent(type);
    }

    public MsgEvent(int type,String message){
        this.type = type;
        this.message = message;
    }

    public MsgEvent(int type,String message,String message2){
        this.type = type;
        this.message = message;
        this.message2 = message2;
    }

    /**
     * The list is stored as the same reference the caller passed, not a copy.
     */
    public MsgEvent(int type, String message, ArrayList<String> messageList) {
        this.type = type;
        this.message = message;
        this.messageList = messageList;
    }

    public MsgEvent(int type, String message, String message2, String message3, String message4){
        this.type = type;
        this.message = message;
        this.message2 = message2;
        this.message3 = message3;
        this.message4 = message4;
    }

    /**
     * Creates a type-only event whose message getters all return null.
     */
    public MsgEvent(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getMessage2() {
        return message2;
    }

    public String getMessage3() {
        return message3;
    }

    public String getMessage4() {
        return message4;
    }

    /**
     * Returns the stored reference, so changes made through it reach the sender's list.
     */
    public ArrayList<String> getMessageList() {
        return messageList;
    }
}
