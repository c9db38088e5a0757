package com.lanlador.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio group whose RadioButtons may sit inside nested layouts: checking one unchecks the
 * one checked before, as in RadioGroup.
 */
public class HoldRadioGroup extends LinearLayout {

    /**
     * Id of the checked button, -1 for none.
     */
    int checkedId = -1;

    /**
     * True while the group itself changes a button, so the listener ignores that change.
     */
    boolean checking = false;

    final RadioCheckedChangeListener checkedChangeListener = new RadioCheckedChangeListener(this, (byte) 0);

    private final HierarchyChangeDelegate hierarchyDelegate = new HierarchyChangeDelegate(this, (byte) 0);

    public HoldRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnHierarchyChangeListener(hierarchyDelegate);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // The group keeps its own listener and forwards to this one.
        hierarchyDelegate.delegate = listener;
    }

    /**
     * All RadioButtons inside group, at any depth.
     */
    List<RadioButton> findRadioButtons(ViewGroup group) {
        List<RadioButton> result = new ArrayList<RadioButton>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                result.add((RadioButton) child);
            } else if (child instanceof ViewGroup) {
                result.addAll(findRadioButtons((ViewGroup) child));
            }
        }
        return result;
    }

    void checkRadio(int id) {
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            checking = true;
            ((RadioButton) view).setChecked(true);
            checking = false;
        }
        checkedId = id;
    }

    void uncheckRadio(int id) {
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(false);
        }
    }
}
