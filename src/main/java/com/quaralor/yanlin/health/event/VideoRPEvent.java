/*
 * Wraps a single boolean flag as an event, and the flag is fixed once constructed.
 */
package com.quaralor.yanlin.health.event;

public class VideoRPEvent {
    public final boolean type;

    public static VideoRPEvent getInstance(boolean type){
        return new VideoRPEvent(type);
    }

    public VideoRPEvent(boolean type){
        this.type = type;
    }

    public boolean getType() {
        return type;
    }
}
