/*
 * Declares nothing of its own; all behavior comes from ExActivity.
 */
package com.lanlador.intelbus.ui.acc;

import com.lanlador.intelbus.ui.ExActivity;

public class ForgetPwdResetActivity extends ExActivity {

}
