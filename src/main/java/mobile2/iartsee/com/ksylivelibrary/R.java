package mobile2.iartsee.com.ksylivelibrary;

public final class R
{
  public static final class color
  {
    public static final int base_color = 2131558415;
    public static final int load_rate_bg = 2131558495;
    public static final int media_controller_textcolor = 2131558508;
    public static final int player_title_bg = 2131558511;
    public static final int seekbar_bg_first = 2131558526;
    public static final int seekbar_bg_second = 2131558527;
    public static final int seekbar_rate_color = 2131558528;
    public static final int seekbar_rate_color_trans = 2131558529;
    public static final int tranparent = 2131558535;
    public static final int white = 2131558537;
  }
  
  public static final class dimen
  {
    public static final int live_header_image_size = 2131296389;
  }
  
  public static final class drawable
  {
    public static final int icon_live_gift = 2130837739;
    public static final int icon_live_msg = 2130837740;
    public static final int icon_live_send = 2130837741;
    public static final int icon_menu_more = 2130837742;
    public static final int play_back = 2130837828;
    public static final int play_fullscreen = 2130837829;
    public static final int play_halfscreen = 2130837830;
    public static final int play_pause = 2130837831;
    public static final int play_play = 2130837832;
  }
  
  public static final class string
  {
    public static final int app_name = 2131230762;
  }
}
