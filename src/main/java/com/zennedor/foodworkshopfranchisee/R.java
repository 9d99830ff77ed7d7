package com.zennedor.foodworkshopfranchisee;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f060022;
    public static final int color_main = 0x7f06003c;
    public static final int color_main_tab = 0x7f06003d;
    public static final int color_qr = 0x7f06003e;
    public static final int color_spec_check = 0x7f06003f;
    public static final int purple_200 = 0x7f060113;
    public static final int purple_500 = 0x7f060114;
    public static final int purple_700 = 0x7f060115;
    public static final int red = 0x7f060142;
    public static final int teal_200 = 0x7f060151;
    public static final int teal_700 = 0x7f060152;
    public static final int white = 0x7f060173;

    private color() {}
  }

  public static final class drawable {
    public static final int btn_add = 0x7f080058;
    public static final int btn_reduce = 0x7f080061;
    public static final int ic_launcher_background = 0x7f080072;
    public static final int ic_launcher_foreground = 0x7f080073;
    public static final int icon_add_1 = 0x7f080078;
    public static final int icon_bottom_2 = 0x7f080079;
    public static final int icon_bp = 0x7f08007a;
    public static final int icon_cfgz = 0x7f08007b;
    public static final int icon_close = 0x7f08007c;
    public static final int icon_ddsl = 0x7f08007d;
    public static final int icon_dw_1 = 0x7f08007f;
    public static final int icon_gwc = 0x7f080080;
    public static final int icon_hd = 0x7f080081;
    public static final int icon_hd_xz = 0x7f080082;
    public static final int icon_hdsh = 0x7f080083;
    public static final int icon_jgshsb = 0x7f080084;
    public static final int icon_jhd = 0x7f080085;
    public static final int icon_jhsp = 0x7f080086;
    public static final int icon_jt = 0x7f080087;
    public static final int icon_jt_bottom = 0x7f080088;
    public static final int icon_kcbj = 0x7f080089;
    public static final int icon_kcsl = 0x7f08008a;
    public static final int icon_reduce_1 = 0x7f08008b;
    public static final int icon_smks = 0x7f08008c;
    public static final int icon_ss = 0x7f08008d;
    public static final int icon_sy = 0x7f08008e;
    public static final int icon_sy_xz = 0x7f08008f;
    public static final int icon_syje = 0x7f080090;
    public static final int icon_tcdl = 0x7f080091;
    public static final int icon_tcsl = 0x7f080092;
    public static final int icon_tj = 0x7f080093;
    public static final int icon_warning = 0x7f080094;
    public static final int icon_wx = 0x7f080095;
    public static final int icon_wxz = 0x7f080096;
    public static final int icon_xhje = 0x7f080097;
    public static final int icon_xx = 0x7f080098;
    public static final int icon_xx_xz = 0x7f080099;
    public static final int icon_xz = 0x7f08009a;
    public static final int icon_yezf = 0x7f08009b;
    public static final int icon_yjyd = 0x7f08009c;
    public static final int icon_zfb = 0x7f08009d;
    public static final int icon_zk = 0x7f08009e;
    public static final int icon_zncf = 0x7f08009f;
    public static final int icon_zncf_1 = 0x7f0800a0;
    public static final int icon_zncf_xz = 0x7f0800a1;
    public static final int icon_zncfbj = 0x7f0800a2;
    public static final int icon_zsl = 0x7f0800a3;
    public static final int selector_agreement = 0x7f080151;
    public static final int selector_spec_check = 0x7f080153;
    public static final int selector_tab_check_1 = 0x7f080154;
    public static final int selector_tab_check_2 = 0x7f080155;
    public static final int selector_tab_check_3 = 0x7f080156;
    public static final int selector_tab_check_4 = 0x7f080157;
    public static final int shape_border_round_15_yellow = 0x7f08015c;
    public static final int shape_round_15_f2 = 0x7f08015e;
    public static final int shape_round_2_yellow = 0x7f08015f;
    public static final int shape_round_7_yellow = 0x7f080160;
    public static final int shape_run_time_bg = 0x7f080161;
    public static final int sy_bj = 0x7f0801b9;
    public static final int test_sp_1 = 0x7f0801bb;
    public static final int test_sp_2 = 0x7f0801bc;
    public static final int test_sp_3 = 0x7f0801bd;
    public static final int test_sp_4 = 0x7f0801be;
    public static final int ye = 0x7f0801d9;

    private drawable() {}
  }

  public static final class id {
    public static final int btnAdd = 0x7f090078;
    public static final int btnAgree = 0x7f090079;
    public static final int btnAllBalance = 0x7f09007a;
    public static final int btnBill = 0x7f09007b;
    public static final int btnCall = 0x7f09007c;
    public static final int btnCancel = 0x7f09007d;
    public static final int btnCar = 0x7f09007e;
    public static final int btnChangePrice = 0x7f09007f;
    public static final int btnChangeStatus = 0x7f090080;
    public static final int btnChangeWarning = 0x7f090081;
    public static final int btnChoice = 0x7f090083;
    public static final int btnClose = 0x7f090084;
    public static final int btnCommodity = 0x7f090085;
    public static final int btnDel = 0x7f090086;
    public static final int btnDelAccount = 0x7f090087;
    public static final int btnDetail = 0x7f090088;
    public static final int btnDiscount = 0x7f090089;
    public static final int btnEdit = 0x7f09008a;
    public static final int btnInfo = 0x7f09008c;
    public static final int btnKF = 0x7f09008d;
    public static final int btnLogin = 0x7f09008e;
    public static final int btnLogout = 0x7f09008f;
    public static final int btnManager = 0x7f090090;
    public static final int btnNum = 0x7f090091;
    public static final int btnPay = 0x7f090093;
    public static final int btnReason = 0x7f090094;
    public static final int btnReduce = 0x7f090095;
    public static final int btnReset = 0x7f090096;
    public static final int btnRestTime = 0x7f090097;
    public static final int btnRoot = 0x7f090098;
    public static final int btnRunTime = 0x7f090099;
    public static final int btnSave = 0x7f09009a;
    public static final int btnScan = 0x7f09009b;
    public static final int btnSend = 0x7f09009c;
    public static final int btnSubmit = 0x7f09009d;
    public static final int btnTableware = 0x7f09009e;
    public static final int btnType = 0x7f0900a2;
    public static final int btnWX = 0x7f0900a3;
    public static final int btnWithdrawal = 0x7f0900a4;
    public static final int cbAgreement = 0x7f0900b1;
    public static final int cbStatus = 0x7f0900b2;
    public static final int clArea = 0x7f0900c5;
    public static final int clBottom = 0x7f0900c6;
    public static final int clTitle = 0x7f0900c7;
    public static final int editAccount = 0x7f090104;
    public static final int editCode = 0x7f090105;
    public static final int editContent = 0x7f090106;
    public static final int editName = 0x7f090107;
    public static final int editNum = 0x7f090108;
    public static final int editPrice = 0x7f090109;
    public static final int editTel = 0x7f09010a;
    public static final int exList = 0x7f090116;
    public static final int flCover = 0x7f09012a;
    public static final int flType = 0x7f09012b;
    public static final int imgCover = 0x7f090162;
    public static final int imgPic = 0x7f090163;
    public static final int imgType = 0x7f090165;
    public static final int included = 0x7f09016b;
    public static final int layoutContent = 0x7f09018f;
    public static final int layoutTitle = 0x7f090191;
    public static final int linBaseRoot = 0x7f09019b;
    public static final int linBottom = 0x7f09019c;
    public static final int linContent = 0x7f09019d;
    public static final int linRoot = 0x7f09019f;
    public static final int linTitle = 0x7f0901a0;
    public static final int linTotalPrice = 0x7f0901a1;
    public static final int linUnread = 0x7f0901a2;
    public static final int linWeb = 0x7f0901a3;
    public static final int linZFB = 0x7f0901a4;
    public static final int magicView = 0x7f0901b3;
    public static final int multiStateContainer = 0x7f0901f8;
    public static final int rb1 = 0x7f090277;
    public static final int rb2 = 0x7f090278;
    public static final int rb3 = 0x7f090279;
    public static final int rb4 = 0x7f09027a;
    public static final int rbAliPay = 0x7f09027b;
    public static final int rbBalance = 0x7f09027c;
    public static final int rbGroup = 0x7f09027d;
    public static final int rbNormal = 0x7f09027e;
    public static final int rbSales = 0x7f09027f;
    public static final int rbWechatPay = 0x7f090280;
    public static final int refreshLayout = 0x7f090282;
    public static final int rvList = 0x7f090293;
    public static final int rvPic = 0x7f090294;
    public static final int titleBar = 0x7f09031b;
    public static final int tv1 = 0x7f09032f;
    public static final int tv2 = 0x7f090330;
    public static final int tvAddress = 0x7f090331;
    public static final int tvAgentName = 0x7f090332;
    public static final int tvAlert = 0x7f090333;
    public static final int tvAreaName = 0x7f090334;
    public static final int tvBalance = 0x7f090335;
    public static final int tvCateName = 0x7f090337;
    public static final int tvCommodityNo = 0x7f090339;
    public static final int tvContent = 0x7f09033a;
    public static final int tvDate = 0x7f09033c;
    public static final int tvDiscount = 0x7f09033d;
    public static final int tvEndTime = 0x7f09033e;
    public static final int tvInfo = 0x7f09033f;
    public static final int tvItemPrice = 0x7f090340;
    public static final int tvKitchenName = 0x7f090341;
    public static final int tvKitchenNo = 0x7f090342;
    public static final int tvMac = 0x7f090343;
    public static final int tvName = 0x7f090344;
    public static final int tvNickname = 0x7f090345;
    public static final int tvNo = 0x7f090346;
    public static final int tvNum = 0x7f090347;
    public static final int tvNumber = 0x7f090348;
    public static final int tvOffLine = 0x7f090349;
    public static final int tvOldPrice = 0x7f09034a;
    public static final int tvOrderNo = 0x7f09034b;
    public static final int tvPayTime = 0x7f09034c;
    public static final int tvPayType = 0x7f09034d;
    public static final int tvPort = 0x7f09034e;
    public static final int tvPrice = 0x7f09034f;
    public static final int tvReason = 0x7f090350;
    public static final int tvRemarks = 0x7f090351;
    public static final int tvRestTime = 0x7f090352;
    public static final int tvRunTime = 0x7f090354;
    public static final int tvSort = 0x7f090355;
    public static final int tvStatus = 0x7f090356;
    public static final int tvStock = 0x7f090357;
    public static final int tvTel = 0x7f090358;
    public static final int tvTitle = 0x7f09035a;
    public static final int tvTotalPrice = 0x7f09035b;
    public static final int tvType = 0x7f09035c;
    public static final int tvWxBind = 0x7f09035d;
    public static final int vPager = 0x7f090389;
    public static final int vSpilt = 0x7f09038a;
    public static final int vSplit = 0x7f09038b;
    public static final int vSplit1 = 0x7f09038c;
    public static final int vSplit2 = 0x7f09038d;
    public static final int webView = 0x7f0903a2;
    public static final int zxing_barcode_scanner = 0x7f0903b4;
    public static final int zxing_barcode_surface = 0x7f0903b5;
    public static final int zxing_status_view = 0x7f0903be;
    public static final int zxing_viewfinder_view = 0x7f0903bf;

    private id() {}
  }

  public static final class layout {
    public static final int activity_account_del = 0x7f0c001c;
    public static final int activity_audit_failed_detail = 0x7f0c001d;
    public static final int activity_bill_list = 0x7f0c001e;
    public static final int activity_commodity_detail = 0x7f0c001f;
    public static final int activity_commodity_purchase = 0x7f0c0020;
    public static final int activity_commodity_purchase_add = 0x7f0c0021;
    public static final int activity_commodity_put = 0x7f0c0022;
    public static final int activity_commodity_remove = 0x7f0c0023;
    public static final int activity_kitchen_detail = 0x7f0c0025;
    public static final int activity_kitchen_fault_detail = 0x7f0c0026;
    public static final int activity_kitchen_setting = 0x7f0c0027;
    public static final int activity_layout_agreement = 0x7f0c0028;
    public static final int activity_login = 0x7f0c0029;
    public static final int activity_main = 0x7f0c002a;
    public static final int activity_mine_help = 0x7f0c002b;
    public static final int activity_order_detail = 0x7f0c002c;
    public static final int activity_order_under_detail = 0x7f0c002d;
    public static final int activity_order_under_reason = 0x7f0c002e;
    public static final int activity_scan = 0x7f0c002f;
    public static final int activity_setting_discount = 0x7f0c0030;
    public static final int activity_tableware_add = 0x7f0c0031;
    public static final int activity_web = 0x7f0c0032;
    public static final int activity_welcome = 0x7f0c0033;
    public static final int activity_withdrawal = 0x7f0c0034;
    public static final int custom_barcode_scanner = 0x7f0c0036;
    public static final int dialog_alert = 0x7f0c0047;
    public static final int dialog_change_price = 0x7f0c0048;
    public static final int dialog_edit_num = 0x7f0c0049;
    public static final int fragment_commodity_list = 0x7f0c004c;
    public static final int fragment_home = 0x7f0c004d;
    public static final int fragment_kitchen = 0x7f0c004e;
    public static final int fragment_message = 0x7f0c004f;
    public static final int fragment_order = 0x7f0c0050;
    public static final int fragment_order_all = 0x7f0c0051;
    public static final int fragment_order_list = 0x7f0c0052;
    public static final int fragment_order_under = 0x7f0c0053;
    public static final int fragment_tableware_choice_list = 0x7f0c0054;
    public static final int fragment_tableware_list = 0x7f0c0055;
    public static final int item_bill_list = 0x7f0c0057;
    public static final int item_commodity_edit_list = 0x7f0c0058;
    public static final int item_commodity_put_list = 0x7f0c0059;
    public static final int item_home_data_list = 0x7f0c005a;
    public static final int item_kitchen_list = 0x7f0c005b;
    public static final int item_layout_personal_kefu = 0x7f0c005c;
    public static final int item_msg_list = 0x7f0c005d;
    public static final int item_order_data_list = 0x7f0c005e;
    public static final int item_order_under_list = 0x7f0c005f;
    public static final int item_pic_list = 0x7f0c0060;
    public static final int item_shop_car_list = 0x7f0c0061;
    public static final int item_stock_info_list = 0x7f0c0062;
    public static final int item_tableware_choice_list = 0x7f0c0063;
    public static final int item_tableware_list = 0x7f0c0064;
    public static final int popup_shop_car = 0x7f0c00c8;
    public static final int popup_spec = 0x7f0c00c9;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0e0000;
    public static final int ic_launcher_round = 0x7f0e0001;
    public static final int icon_logo = 0x7f0e0002;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 0x7f11002f;
    public static final int hello_blank_fragment = 0x7f110049;

    private string() {}
  }

  public static final class style {
    public static final int Theme_FoodWorkshopFranchisee = 0x7f120202;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f140000;
    public static final int data_extraction_rules = 0x7f140001;

    private xml() {}
  }
}
