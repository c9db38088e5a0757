/*
 * Holds one int constant per style resource, so code can name a style instead of writing its
 * number. The class keeps no state and runs no logic, and callers only read these static values.
 * The 76 numbers are exactly 2131230720 through 2131230795, with each used once.
 */
package com.lanlador.intelbus;

/**
 * The class is final and holds only static constants, so there is nothing to extend or override; a
 * reference such as R$style.AppTheme reads the value directly.
 */
public final class R$style
{

    /**
     * Every value shares the high part of 2131230720, which is 0x7f080000 in hex. This one,
     * 2131230791, is 0x7f080047 (71 above the base), so only the low byte tells these styles
     * apart.
     */
    public static final int AlarmDialogActivity = 2131230791;
    /**
     * Declaration order does not follow numeric order: this constant is 2131230788 while the next
     * one is 2131230720, so a style's number cannot be inferred from its position in the list.
     */
    public static final int AlertDialogStyle = 2131230788;
    public static final int AppBaseTheme = 2131230720;
    public static final int AppTheme = 2131230721;
    public static final int ActionSheetDialogAnimation = 2131230790;
    public static final int Translate = 2131230795;
    public static final int ActionSheetDialogStyle = 2131230789;
    /**
     * The 14 names ending in _com_lanlador_framework take the contiguous block 2131230722 through
     * 2131230735, from the calendar cell style up to the transparent style.
     */
    public static final int BG_ButtonCancel_com_lanlador_framework = 2131230734;
    public static final int BG_ButtonConfirm_com_lanlador_framework = 2131230733;
    public static final int BG_Button_com_lanlador_framework = 2131230732;
    /**
     * The seven Button_Main variants fill 2131230781 through 2131230787 with no gaps.
     */
    public static final int Button_Main = 2131230781;
    public static final int Button_Main_RingCheckBox = 2131230785;
    public static final int Button_Main_Unclick = 2131230786;
    public static final int Button_Main_Reverse = 2131230784;
    public static final int Button_Main_Ellipse = 2131230787;
    public static final int Button_Main2 = 2131230782;
    public static final int Button_Main3 = 2131230783;
    public static final int CalendarCell_CalendarDate_com_lanlador_framework = 2131230722;
    public static final int ConfirmDialog_com_lanlador_framework = 2131230731;
    public static final int Dialog_Animation = 2131230779;
    public static final int Dialog_Title = 2131230780;
    public static final int Filter_WordsBtn_Size14_se_333333 = 2131230777;
    public static final int Filter_WordsBtn_Size14_se_A5A5A5 = 2131230778;
    /**
     * The eleven Form_ styles occupy 2131230761 through 2131230771 with no gaps.
     */
    public static final int Form_EditText_Size14_se_333333 = 2131230762;
    public static final int Form_EditText_Size14_se_333333_circle_cornor = 2131230763;
    public static final int Form_EditText2_Size14_se_333333 = 2131230764;
    public static final int Form_EditText_Memo_Size14_se_cccccc = 2131230767;
    public static final int Form_EditText_padding80_Memo_Size14_se_cccccc = 2131230768;
    public static final int Form_EditText_translate_Size14_se_333333 = 2131230765;
    public static final int Form_Label_Size14_se_333333 = 2131230761;
    public static final int Form_LinkBtn_Size15_se_00a3e7 = 2131230771;
    public static final int Form_Memo_Label_Size12_se_333333 = 2131230769;
    public static final int Form_Memo_TextView_Size12_se_666666 = 2131230770;
    public static final int Form_TextView_Size14_se_333333 = 2131230766;
    public static final int Home_TabHost_Size15_se_ffffff = 2131230776;
    /**
     * The four Listview_ styles are 2131230772 through 2131230775.
     */
    public static final int Listview_Base = 2131230772;
    public static final int Listview_Item_Icon = 2131230775;
    public static final int Listview_Item_Remark_Size12_se_333333 = 2131230774;
    public static final int Listview_Item_Title_Size14_se_333333 = 2131230773;
    public static final int NoTitileDialog_com_lanlador_framework = 2131230729;
    /**
     * The 24 TextAppear_Theme names without the framework suffix take 2131230737 through
     * 2131230760, one number each. The six suffixed ones sit in the lower framework block.
     */
    public static final int TextAppear_Theme_Size11_se_333333 = 2131230746;
    public static final int TextAppear_Theme_Size12_se_00a3e7 = 2131230756;
    public static final int TextAppear_Theme_Size12_se_333333 = 2131230744;
    public static final int TextAppear_Theme_Size12_se_666666 = 2131230754;
    public static final int TextAppear_Theme_Size12_se_888888 = 2131230753;
    public static final int TextAppear_Theme_Size12_se_cccccc = 2131230751;
    public static final int TextAppear_Theme_Size12_se_ffffff = 2131230737;
    public static final int TextAppear_Theme_Size14_se_00a3e7 = 2131230757;
    public static final int TextAppear_Theme_Size14_se_333333 = 2131230747;
    public static final int TextAppear_Theme_Size14_se_333333_com_lanlador_framework = 2131230726;
    public static final int TextAppear_Theme_Size14_se_cccccc = 2131230752;
    public static final int TextAppear_Theme_Size14_se_ffffff = 2131230738;
    public static final int TextAppear_Theme_Size15_se_00a3e7 = 2131230755;
    public static final int TextAppear_Theme_Size15_se_333333 = 2131230740;
    public static final int TextAppear_Theme_Size15_se_555555 = 2131230758;
    public static final int TextAppear_Theme_Size15_se_ce3500 = 2131230759;
    public static final int TextAppear_Theme_Size15_se_ffffff = 2131230739;
    public static final int TextAppear_Theme_Size15_se_ffffff_com_lanlador_framework = 2131230725;
    public static final int TextAppear_Theme_Size16_se_333333 = 2131230748;
    public static final int TextAppear_Theme_Size16_se_333333_com_lanlador_framework = 2131230727;
    public static final int TextAppear_Theme_Size16_se_535257 = 2131230749;
    public static final int TextAppear_Theme_Size18_se_333333 = 2131230742;
    public static final int TextAppear_Theme_Size18_se_333333_com_lanlador_framework = 2131230728;
    public static final int TextAppear_Theme_Size18_se_ffffff = 2131230741;
    public static final int TextAppear_Theme_Size19_se_00b4ed = 2131230760;
    public static final int TextAppear_Theme_Size19_se_333333 = 2131230750;
    public static final int TextAppear_Theme_Size19_se_ffffff = 2131230743;
    public static final int TextAppear_Theme_Size9_se_333333 = 2131230745;
    public static final int TextAppear_Theme_Size9_se_888888_com_lanlador_framework = 2131230724;
    public static final int TextAppear_Theme_Size9_se_f4a926_com_lanlador_framework = 2131230723;
    public static final int Theme_Transparent = 2131230793;
    public static final int Transparent_com_lanlador_framework = 2131230735;
    public static final int WaitDialog_com_lanlador_framework = 2131230730;
    public static final int Window_Base = 2131230736;
    public static final int login_text_selector = 2131230794;
    public static final int theme_dialog = 2131230792;

    /**
     * The public constructor is empty; every member is static, so no instance is needed to read
     * them.
     */
    public R$style()
    {
    }
}
