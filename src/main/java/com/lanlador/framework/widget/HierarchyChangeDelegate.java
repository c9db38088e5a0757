/*
 * Hierarchy listener for a HoldRadioGroup. It links radio buttons to the group's shared
 * checked-change listener when they are added and unlinks them when they are removed. A direct
 * RadioButton child is handled itself, and a direct ViewGroup child is searched with
 * findRadioButtons. Each event is then passed on to the optional delegate.
 */
package com.lanlador.framework.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.List;

final class HierarchyChangeDelegate implements ViewGroup.OnHierarchyChangeListener {

    ViewGroup.OnHierarchyChangeListener delegate;

    final HoldRadioGroup group;

    /**
     * 构造函数
     */
    private HierarchyChangeDelegate(HoldRadioGroup group) {
        super();
        this.group = group;
    }

    /**
     * The byte argument is ignored; this constructor only gives package-visible access to the
     * private one.
     */
    HierarchyChangeDelegate(HoldRadioGroup group, byte b) {
        this(group);
    }

    /* (non-Javadoc)
     * @see android.view.ViewGroup.OnHierarchyChangeListener#onChildViewAdded(android.view.View, android.view.View)
     */
    @Override
    public final void onChildViewAdded(View parent, View child) {
        // Only events whose parent is the group itself are handled here; events for any other
        // parent go straight to delegate.
        if ((parent == group) && (child instanceof RadioButton)) {
            int id = child.getId();
            // generates an id if it's missing
            if (id == -1) {
                // -1 is View.NO_ID; the button's hash code becomes its id, so checkedId and
                // uncheckRadio can address it.
                id = child.hashCode();
                child.setId(id);
            }
            ((RadioButton) child).setOnCheckedChangeListener(group.checkedChangeListener);
        } else if ((parent == group) && (child instanceof ViewGroup)) {
            List<RadioButton> btnList = group.findRadioButtons((ViewGroup) child);
            for (RadioButton btn : btnList) {
                int id = btn.getId();
                // generates an id if it's missing
                if (id == -1) {
                    id = btn.hashCode();
                    btn.setId(id);
                }
                btn.setOnCheckedChangeListener(group.checkedChangeListener);
            }
        }

        // Forwarding comes after the buttons are linked, so the chained listener sees them already
        // attached to the group listener.
        if (delegate != null) {
            delegate.onChildViewAdded(parent, child);
        }
    }

    /* (non-Javadoc)
     * @see android.view.ViewGroup.OnHierarchyChangeListener#onChildViewRemoved(android.view.View, android.view.View)
     */
    @Override
    public final void onChildViewRemoved(View parent, View child) {
        // Clearing the listener means a removed button no longer drives the group's checkRadio.
        if ((parent == group) && (child instanceof RadioButton)) {
            ((RadioButton) child).setOnCheckedChangeListener(null);
        } else if ((parent == group) && (child instanceof ViewGroup)) {
            List<RadioButton> btnList = group.findRadioButtons((ViewGroup) child);
            for (RadioButton btn : btnList) {
                btn.setOnCheckedChangeListener(null);
            }
        }

        if (delegate != null) {
            delegate.onChildViewRemoved(parent, child);
        }
    }

}
