// Replacement for the section adapter's list entry: a header with text, or an item wrapping t (see README).
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

public class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public String header;
    public T t;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
