package com.king.camera.scan;

/**
 * @Description: R file
 */
public final class R  {

  private R() { }

  public static final class id  {
    private id() { }

    public static final int ivFlashlight = 2131363417;
    public static final int previewView = 2131364368;
  }

  public static final class drawable  {
    private drawable() { }

    public static final int camera_scan_flashlight_off = 2131230945;
    public static final int camera_scan_flashlight_on = 2131230946;
    public static final int camera_scan_flashlight_selector = 2131230947;
  }

  public static final class color  {
    private color() { }

    public static final int camera_scan_navigation_bar_color = 2131099713;
    public static final int camera_scan_status_bar_color = 2131099714;
  }

  public static final class dimen  {
    private dimen() { }

    public static final int camera_scan_flashlight_margin_top = 2131165284;
  }

  public static final class layout  {
    private layout() { }

    public static final int camera_scan = 2131558595;
  }

  public static final class style  {
    private style() { }

    public static final int CameraScanTheme = 2132017448;
  }

  public static final class raw  {
    private raw() { }

    public static final int camera_scan_beep = 2131886081;
  }
}
