/*
 * Marker type for presenter views; it declares no methods.
 */
package com.drarerix.lovelydoctor.ui.base;

public interface BaseView {
}
