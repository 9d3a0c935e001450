/*
 * Declares one int constant for each animation or interpolator name in this package, so other code
 * can refer to those entries by a fixed integer. All members are static final ints with constant
 * initializers, which makes each a compile-time constant: the Java compiler copies the number into
 * calling code. Changing a value here therefore leaves already-compiled callers holding the old
 * number until they are rebuilt too.
 */
package com.talrobex.battery;

/**
 * Final, so no subclass can add or shadow entries. Every field shares the upper half 0x7f01, and
 * the lower half counts up by exactly one per field in declaration order, which here is
 * alphabetical by name.
 */
public final class R$anim {
  /**
   * First entry, with lower half 0x0000; each later field is this value plus its zero-based
   * position in the list.
   */
  public static final int abc_fade_in=0x7f010000;

  public static final int abc_fade_out=0x7f010001;

  public static final int abc_grow_fade_in_from_bottom=0x7f010002;

  public static final int abc_popup_enter=0x7f010003;

  public static final int abc_popup_exit=0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom=0x7f010005;

  public static final int abc_slide_in_bottom=0x7f010006;

  public static final int abc_slide_in_top=0x7f010007;

  public static final int abc_slide_out_bottom=0x7f010008;

  public static final int abc_slide_out_top=0x7f010009;

  public static final int abc_tooltip_enter=0x7f01000a;

  public static final int abc_tooltip_exit=0x7f01000b;

  /**
   * Unprefixed names such as this one share the same numbering as the prefixed groups above and
   * below, so no prefix marks its own range of values.
   */
  public static final int alpha_in=0x7f01000c;

  public static final int alpha_out=0x7f01000d;

  public static final int appear_anim=0x7f01000e;

  public static final int battery_charge_rotate=0x7f01000f;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation=0x7f010010;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation=0x7f010011;

  public static final int btn_checkbox_to_checked_icon_null_animation=0x7f010012;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation=0x7f010013;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation=0x7f010014;

  public static final int btn_checkbox_to_unchecked_icon_null_animation=0x7f010015;

  public static final int btn_radio_to_off_mtrl_dot_group_animation=0x7f010016;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation=0x7f010017;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation=0x7f010018;

  public static final int btn_radio_to_on_mtrl_dot_group_animation=0x7f010019;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation=0x7f01001a;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation=0x7f01001b;

  public static final int bullet_bottom_dialog_enter=0x7f01001c;

  public static final int bullet_bottom_dialog_exit=0x7f01001d;

  public static final int cj_pay_activity_add_in_animation=0x7f01001e;

  public static final int cj_pay_activity_fade_in_animation=0x7f01001f;

  public static final int cj_pay_activity_fade_out_animation=0x7f010020;

  public static final int cj_pay_activity_remove_out_animation=0x7f010021;

  /**
   * Entries whose names end in interpolator sit in the same sequence as the animations, so the int
   * alone does not tell a caller which kind it names.
   */
  public static final int cj_pay_expo_easeout_interpolator=0x7f010022;

  public static final int cj_pay_fragment_down_out_animation=0x7f010023;

  public static final int cj_pay_fragment_up_in_animation=0x7f010024;

  public static final int cj_pay_quadratic_easein_interpolator=0x7f010025;

  public static final int cj_pay_slide_in_from_bottom_with_bezier=0x7f010026;

  public static final int cj_pay_slide_out_to_bottom_with_bezier=0x7f010027;

  public static final int cj_pay_slide_right_in=0x7f010028;

  public static final int cool_down_rotate=0x7f010029;

  public static final int design_bottom_sheet_slide_in=0x7f01002a;

  public static final int design_bottom_sheet_slide_out=0x7f01002b;

  public static final int design_snackbar_in=0x7f01002c;

  public static final int design_snackbar_out=0x7f01002d;

  /**
   * Worked example of the numbering: dismiss_anim is the 47th field, zero-based position 46, which
   * is 0x2e, giving 0x7f01002e.
   */
  public static final int dismiss_anim=0x7f01002e;

  public static final int ec_alpha_in=0x7f01002f;

  public static final int ec_alpha_out=0x7f010030;

  public static final int ec_base_enter=0x7f010031;

  public static final int ec_base_exit=0x7f010032;

  public static final int ec_bottom_in=0x7f010033;

  public static final int ec_bottom_out=0x7f010034;

  public static final int ec_commerce_activity_in=0x7f010035;

  public static final int ec_commerce_activity_out=0x7f010036;

  public static final int ec_commerce_pre_out=0x7f010037;

  public static final int ec_pop_bottom_in=0x7f010038;

  public static final int ec_pop_bottom_out=0x7f010039;

  public static final int ec_pop_slide_in=0x7f01003a;

  public static final int ec_pop_slide_out=0x7f01003b;

  public static final int ec_slide_in=0x7f01003c;

  public static final int ec_slide_out=0x7f01003d;

  public static final int ec_zoom_in=0x7f01003e;

  public static final int ec_zoom_out=0x7f01003f;

  public static final int left_enter_anim=0x7f010040;

  public static final int left_exit_anim=0x7f010041;

  public static final int lx_as_dlg_in=0x7f010042;

  public static final int lx_as_dlg_out=0x7f010043;

  public static final int mtrl_bottom_sheet_slide_in=0x7f010044;

  public static final int mtrl_bottom_sheet_slide_out=0x7f010045;

  /**
   * Another interpolator entry in the shared sequence; nothing in this class marks it apart from
   * the animation entries around it.
   */
  public static final int mtrl_card_lowers_interpolator=0x7f010046;

  public static final int notification_tip_enter_anim=0x7f010047;

  public static final int right_enter_anim=0x7f010048;

  public static final int right_exit_anim=0x7f010049;

  public static final int shopping_popup_fade_in=0x7f01004a;

  public static final int shopping_popup_fade_out=0x7f01004b;

  public static final int slide_right_in=0x7f01004c;

  public static final int slide_up=0x7f01004d;

  public static final int success_bow_roate=0x7f01004e;

  public static final int success_mask_layout=0x7f01004f;

  public static final int ttlive_alpha_in=0x7f010050;

  public static final int ttlive_alpha_out=0x7f010051;

  public static final int ttlive_dialog_popup_enter=0x7f010052;

  public static final int ttlive_dialog_popup_exit=0x7f010053;

  public static final int ttlive_popup_enter=0x7f010054;

  public static final int ttlive_popup_exit=0x7f010055;

  /**
   * This name and the two that follow share a stem but are three separate constants with
   * consecutive values, 0x56 to 0x58; none aliases another.
   */
  public static final int ttlive_slide_in_bottom=0x7f010056;

  public static final int ttlive_slide_in_bottom_fast=0x7f010057;

  public static final int ttlive_slide_in_bottom_normal=0x7f010058;

  public static final int ttlive_slide_in_left=0x7f010059;

  public static final int ttlive_slide_in_right=0x7f01005a;

  public static final int ttlive_slide_in_top=0x7f01005b;

  /**
   * The slide-out set mirrors the slide-in set above with the same suffixes, and its values follow
   * on directly from them.
   */
  public static final int ttlive_slide_out_bottom=0x7f01005c;

  public static final int ttlive_slide_out_bottom_fast=0x7f01005d;

  public static final int ttlive_slide_out_bottom_normal=0x7f01005e;

  public static final int ttlive_slide_out_left=0x7f01005f;

  public static final int ttlive_slide_out_right=0x7f010060;

  /**
   * Last entry, with lower half 0x0061, which is 97: the class holds 98 constants, from 0x7f010000
   * to 0x7f010061, with no gaps or repeats.
   */
  public static final int ttlive_slide_out_top=0x7f010061;
}
