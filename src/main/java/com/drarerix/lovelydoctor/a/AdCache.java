/*
 * One process-wide instance holds up to three preloaded ad objects, which callers store and read
 * by slot; nothing here loads or shows them.
 */
package com.drarerix.lovelydoctor.a;

/**
 * Keeps the preloaded interstitials: the current full-screen ad, the splash ad and the slot ad.
 */
public class AdCache {

    /**
     * The holder class is initialized on the first getInstance call, and class initialization
     * gives concurrent first calls the same single instance.
     */
    private static class InstanceHolder {
        private static final AdCache instance = new AdCache();
    }

    public static AdCache getInstance() {
        return InstanceHolder.instance;
    }

    private Object current;
    private Object splash;
    private Object slot;

    private AdCache() {}

    public Object getCurrent() {
        return current;
    }

    public void setCurrent(Object current) {
        this.current = current;
    }

    public Object getSplash() {
        return splash;
    }

    public void setSplash(Object splash) {
        this.splash = splash;
    }

    public Object getSlot() {
        return slot;
    }

    public void setSlot(Object slot) {
        this.slot = slot;
    }

    /**
     * The number of ads held.
     */
    public int size() {
        // Counts the non-null slots, from 0 to 3; with splash and slot set and current null, the
        // result is 2.
        return (current != null ? 1 : 0) + (splash != null ? 1 : 0) + (slot != null ? 1 : 0);
    }
}
