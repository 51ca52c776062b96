/*
 * Id and display name of a row that CenterPickerAdapter shows and ticks.
 */
package com.v6.widget.select;

public interface PickerEntity {
    String getId();

    String getName();
}
