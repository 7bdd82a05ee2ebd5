/*
 * Maps string resource names for call-notification actions and texts, and the status-bar overflow
 * text, to integer identifiers in public static fields that are not final and so can be
 * reassigned.
 */
package notification;

public final class Strings {
  public static int call_notification_answer_action = 2132017609;

  public static int call_notification_answer_video_action = 2132017610;

  public static int call_notification_decline_action = 2132017611;

  public static int call_notification_hang_up_action = 2132017612;

  public static int call_notification_incoming_text = 2132017613;

  public static int call_notification_ongoing_text = 2132017614;

  public static int call_notification_screening_text = 2132017615;

  public static int status_bar_notification_info_overflow = 2132018145;
}
