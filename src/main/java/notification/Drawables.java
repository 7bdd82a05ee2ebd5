/*
 * Maps drawable resource names to integer identifiers, one public static field per drawable,
 * covering call-action icons and notification backgrounds with their normal, low and pressed
 * variants. The fields are not final, so any code can reassign them at runtime, and readers then
 * see the last stored value.
 */
package notification;

/**
 * Holds only static fields, so instances carry no state.
 */
public final class Drawables {
  public static int ic_call_answer = 2131231129;

  public static int ic_call_answer_low = 2131231130;

  public static int ic_call_answer_video = 2131231131;

  public static int ic_call_answer_video_low = 2131231132;

  public static int ic_call_decline = 2131231133;

  public static int ic_call_decline_low = 2131231134;

  public static int notification_action_background = 2131231480;

  public static int notification_bg = 2131231481;

  public static int notification_bg_low = 2131231482;

  public static int notification_bg_low_normal = 2131231483;

  public static int notification_bg_low_pressed = 2131231484;

  public static int notification_bg_normal = 2131231485;

  public static int notification_bg_normal_pressed = 2131231486;

  public static int notification_icon_background = 2131231487;

  public static int notification_oversize_large_icon_bg = 2131231488;

  public static int notification_template_icon_bg = 2131231489;

  public static int notification_template_icon_low_bg = 2131231490;

  public static int notification_tile_bg = 2131231491;

  public static int notify_panel_notification_icon_bg = 2131231492;
}
