package com.lanlador.framework.widget;

/**
 * Callback that receives the chosen string once a selection is made.
 */
public interface StringSelectionListener {

    /**
     * 当字符串选中时的回调
     *
     * @param s 选中的字符串
     */
    void onSelected(String s);

}
