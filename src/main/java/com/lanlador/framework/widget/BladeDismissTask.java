/*
 * Runnable that, when run, dismisses the dialog field of the given BladeView, and does nothing if
 * that field is null.
 */
package com.lanlador.framework.widget;

final class BladeDismissTask implements Runnable {

    final BladeView blade;

    /**
     * 构造函数
     */
    BladeDismissTask(BladeView blade) {
        super();
        this.blade = blade;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        if (blade.dialog != null) {
            blade.dialog.dismiss();
        }
    }

}
