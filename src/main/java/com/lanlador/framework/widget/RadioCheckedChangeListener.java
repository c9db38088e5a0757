/*
 * Checked-change listener for a HoldRadioGroup that keeps a single button checked. On a change it
 * unchecks the group's current checkedId and then checks the button that fired.
 */
package com.lanlador.framework.widget;

import android.widget.CompoundButton;

final class RadioCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final HoldRadioGroup group;

    /**
     * 构造函数
     */
    private RadioCheckedChangeListener(HoldRadioGroup group) {
        super();
        this.group = group;
    }

    RadioCheckedChangeListener(HoldRadioGroup group, byte b) {
        this(group);
    }

    /* (non-Javadoc)
     * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Calls that arrive while checking is true do nothing, so changes made during uncheckRadio
        // do not recurse back into this method.
        if (!group.checking) {
            group.checking = true;
            if (group.checkedId != -1) {
                group.uncheckRadio(group.checkedId);
            }
            group.checking = false;
            int id = buttonView.getId();
            group.checkRadio(id);
        }
    }

}
