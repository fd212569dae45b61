package at.kdv.ptweishken;

@SuppressWarnings("dep-ann")
public final class R {
    private R() {
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final class color {
        private color() {
        }

        public static int black = 0x7f050021;
        public static int purple_200 = 0x7f0502f8;
        public static int purple_500 = 0x7f0502f9;
        public static int purple_700 = 0x7f0502fa;
        public static int teal_200 = 0x7f050307;
        public static int teal_700 = 0x7f050308;
        public static int white = 0x7f05030b;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final class drawable {
        private drawable() {
        }

        public static int eishkenfuss = 0x7f070087;
        public static int eishkenkopf = 0x7f070088;
        public static int ic_launcher_background = 0x7f070093;
        public static int ic_launcher_foreground = 0x7f070094;
        public static int protemp_2_zeilig = 0x7f0700e6;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final class id {
        private id() {
        }

        public static int bta = 0x7f080065;
        public static int btaktivieren = 0x7f080066;
        public static int btauftag = 0x7f080067;
        public static int btb = 0x7f080068;
        public static int btbewdeletedtv = 0x7f080069;
        public static int btbewdeletedtvdt3 = 0x7f08006a;
        public static int btc = 0x7f08006b;
        public static int btd = 0x7f08006c;
        public static int btdatenholen = 0x7f08006d;
        public static int btdatenholendt4 = 0x7f08006e;
        public static int btdatenholenextra = 0x7f08006f;
        public static int btdatenholenextradt4 = 0x7f080070;
        public static int btdatenholenv = 0x7f080071;
        public static int btdatenholenvdt3 = 0x7f080072;
        public static int btdatensenden = 0x7f080073;
        public static int btdatensendendt4 = 0x7f080074;
        public static int btdatensendenv = 0x7f080075;
        public static int btdatensendenvdt3 = 0x7f080076;
        public static int btdatentransfer = 0x7f080077;
        public static int btdbaktualisieren = 0x7f080078;
        public static int btdbloeschen = 0x7f080079;
        public static int bte = 0x7f08007a;
        public static int bteinsspeichern = 0x7f08007b;
        public static int bteinstellungen = 0x7f08007c;
        public static int btf = 0x7f08007d;
        public static int btg = 0x7f08007e;
        public static int bth = 0x7f08007f;
        public static int bti = 0x7f080080;
        public static int btinventur = 0x7f080081;
        public static int btj = 0x7f080082;
        public static int btk = 0x7f080083;
        public static int btl = 0x7f080084;
        public static int btm = 0x7f080085;
        public static int btn = 0x7f080086;
        public static int bto = 0x7f080087;
        public static int btp = 0x7f080088;
        public static int btpflichtart = 0x7f080089;
        public static int btprogende = 0x7f08008a;
        public static int btq = 0x7f08008b;
        public static int btr = 0x7f08008c;
        public static int bts = 0x7f08008d;
        public static int btspeichernaed = 0x7f08008e;
        public static int btspeichernaed2 = 0x7f08008f;
        public static int btspeichernied = 0x7f080090;
        public static int btt = 0x7f080091;
        public static int bttare0 = 0x7f080092;
        public static int bttare1 = 0x7f080093;
        public static int bttare2 = 0x7f080094;
        public static int bttare3 = 0x7f080095;
        public static int bttare4 = 0x7f080096;
        public static int bttare5 = 0x7f080097;
        public static int bttare6 = 0x7f080098;
        public static int bttare7 = 0x7f080099;
        public static int bttare8 = 0x7f08009a;
        public static int bttare9 = 0x7f08009b;
        public static int bttareC = 0x7f08009c;
        public static int bttareG = 0x7f08009d;
        public static int bttareL = 0x7f08009e;
        public static int bttarekomma = 0x7f08009f;
        public static int bttaremal = 0x7f0800a0;
        public static int bttareminus = 0x7f0800a1;
        public static int bttareplus = 0x7f0800a2;
        public static int bttarestart = 0x7f0800a3;
        public static int bttastwegarted = 0x7f0800a4;
        public static int bttastwegied = 0x7f0800a5;
        public static int btu = 0x7f0800a6;
        public static int btv = 0x7f0800a7;
        public static int btvaclager = 0x7f0800a8;
        public static int btw = 0x7f0800a9;
        public static int btwg011art = 0x7f0800aa;
        public static int btwg012art = 0x7f0800ab;
        public static int btwg01art = 0x7f0800ac;
        public static int btwg01artv = 0x7f0800ad;
        public static int btwg02artv = 0x7f0800ae;
        public static int btwg03artv = 0x7f0800af;
        public static int btwg04art = 0x7f0800b0;
        public static int btx = 0x7f0800b1;
        public static int bty = 0x7f0800b2;
        public static int btz = 0x7f0800b3;
        public static int btzurückaktivieren = 0x7f0800b4;
        public static int btzurückart = 0x7f0800b5;
        public static int btzurückarted = 0x7f0800b6;
        public static int btzurückarted2 = 0x7f0800b7;
        public static int btzurückartv = 0x7f0800b8;
        public static int btzurückdt = 0x7f0800b9;
        public static int btzurückdtdt4 = 0x7f0800ba;
        public static int btzurückdtv = 0x7f0800bb;
        public static int btzurückdtvdt3 = 0x7f0800bc;
        public static int btzurückfahrer = 0x7f0800bd;
        public static int btzurückied = 0x7f0800be;
        public static int btzurückinv = 0x7f0800bf;
        public static int btzurücktare = 0x7f0800c0;
        public static int card_viewfahrer = 0x7f0800c5;
        public static int cgandatum = 0x7f0800cc;
        public static int cgcandatum1 = 0x7f0800cd;
        public static int cgcandatum2 = 0x7f0800ce;
        public static int cgcandatum3 = 0x7f0800cf;
        public static int edinfo1aed = 0x7f08010f;
        public static int edinfo2aed = 0x7f080110;
        public static int edinfo3aed = 0x7f080111;
        public static int edkgab1aed = 0x7f080114;
        public static int edkgab2aed = 0x7f080115;
        public static int edkgab3aed = 0x7f080116;
        public static int edkgkh1aed = 0x7f080117;
        public static int edkgkh2aed = 0x7f080118;
        public static int edkgkh2ied = 0x7f080119;
        public static int edkgkh3aed = 0x7f08011a;
        public static int edstkab1aed = 0x7f08011b;
        public static int edstkab2aed = 0x7f08011c;
        public static int edstkab3aed = 0x7f08011d;
        public static int edstkaed2 = 0x7f08011e;
        public static int edstkkh1aed = 0x7f08011f;
        public static int edstkkh2aed = 0x7f080120;
        public static int edstkkh3aed = 0x7f080121;
        public static int etaktivieren = 0x7f080129;
        public static int etdatabasename = 0x7f08012a;
        public static int etinstancename = 0x7f08012b;
        public static int etpassword = 0x7f08012c;
        public static int etsqlserver = 0x7f08012d;
        public static int etstartactivity = 0x7f08012e;
        public static int ettablet = 0x7f08012f;
        public static int etuser = 0x7f080130;
        public static int etzeilheigt = 0x7f080131;
        public static int item_click_support = 0x7f080163;
        public static int ivbmalogo = 0x7f080165;
        public static int kocbitnok = 0x7f080168;
        public static int kocbitok = 0x7f080169;
        public static int koneditbtspeichern = 0x7f08016a;
        public static int koneditbttastatur = 0x7f08016b;
        public static int koneditbtzurück = 0x7f08016c;
        public static int koneditedkont = 0x7f08016d;
        public static int konedittvbereich = 0x7f08016e;
        public static int kotvitinfo = 0x7f08016f;
        public static int kotvittext1 = 0x7f080170;
        public static int kotvittext2 = 0x7f080171;
        public static int kotvittwert1 = 0x7f080172;
        public static int kotvittwert2 = 0x7f080173;
        public static int kotvitwert1 = 0x7f080174;
        public static int kotvitwert2 = 0x7f080175;
        public static int lfsbtzurueck = 0x7f08017b;
        public static int lfsdivider1 = 0x7f08017c;
        public static int lfsliefhin = 0x7f08017d;
        public static int lfslieftel = 0x7f08017e;
        public static int lfsliefzeit = 0x7f08017f;
        public static int lfslname1 = 0x7f080180;
        public static int lfslort = 0x7f080181;
        public static int lfslplz = 0x7f080182;
        public static int lfslstrasse = 0x7f080183;
        public static int lfstextView = 0x7f080184;
        public static int lfsvorgang = 0x7f080185;
        public static int lfszusatz3 = 0x7f080186;
        public static int lfszusatz4 = 0x7f080187;
        public static int ma2btdatentransfer = 0x7f08018e;
        public static int ma2bteinstellungen = 0x7f08018f;
        public static int ma2btprogende = 0x7f080190;
        public static int ma2ivbmalogo = 0x7f080191;
        public static int ma2textView11 = 0x7f080192;
        public static int ma2tvtabletstart = 0x7f080193;
        public static int ma3btdatentransfer = 0x7f080194;
        public static int ma3bteinstellungen = 0x7f080195;
        public static int ma3btprogende = 0x7f080196;
        public static int ma3btqm = 0x7f080197;
        public static int ma3ivbmalogo = 0x7f080198;
        public static int ma3textView11 = 0x7f080199;
        public static int ma3tvtabletstart = 0x7f08019a;
        public static int ma4btdatentransfer = 0x7f08019b;
        public static int ma4bteinstellungen = 0x7f08019c;
        public static int ma4btlfs = 0x7f08019d;
        public static int ma4btprogende = 0x7f08019e;
        public static int ma4ivbmalogo = 0x7f08019f;
        public static int ma4textView11 = 0x7f0801a0;
        public static int ma4tvinfo = 0x7f0801a3;
        public static int ma4tvtabletstart = 0x7f0801a1;
        public static int main = 0x7f0801a2;
        public static int mhd1aed = 0x7f0801bd;
        public static int mhd2aed = 0x7f0801be;
        public static int mhd3aed = 0x7f0801bf;
        public static int qmberzurueck = 0x7f080218;
        public static int rvArtikel = 0x7f080224;
        public static int rvArtikelinventur = 0x7f080225;
        public static int rvArtikelv = 0x7f080226;
        public static int rvKontrollenedit = 0x7f080227;
        public static int rvLieferscheine = 0x7f080228;
        public static int rvQmBereiche = 0x7f080229;
        public static int rvVorgpos = 0x7f08022a;
        public static int rvfahrer = 0x7f08022b;
        public static int stbteinstellungen = 0x7f080264;
        public static int stbtlfs = 0x7f080265;
        public static int stbtprogende = 0x7f080266;
        public static int stbtqm = 0x7f080267;
        public static int stbtstandliste = 0x7f080268;
        public static int stbtvaclager = 0x7f080269;
        public static int stivbmalogo = 0x7f08026a;
        public static int sttvtabletstart = 0x7f08026d;
        public static int swinabhaed = 0x7f080271;
        public static int swinabhaed2 = 0x7f080272;
        public static int swinabhaed3 = 0x7f080273;
        public static int textView = 0x7f08028b;
        public static int textView10 = 0x7f08028c;
        public static int textView11 = 0x7f08028d;
        public static int textView12 = 0x7f08028e;
        public static int textView13 = 0x7f08028f;
        public static int textView14 = 0x7f080290;
        public static int textView15 = 0x7f080291;
        public static int textView16 = 0x7f080292;
        public static int textView17 = 0x7f080293;
        public static int textView18 = 0x7f080294;
        public static int textView19 = 0x7f080295;
        public static int textView2 = 0x7f080296;
        public static int textView20 = 0x7f080297;
        public static int textView2dt4 = 0x7f080298;
        public static int textView2v = 0x7f080299;
        public static int textView2vdt3 = 0x7f08029a;
        public static int textView3 = 0x7f08029b;
        public static int textView4 = 0x7f08029c;
        public static int textView4dt4 = 0x7f08029d;
        public static int textView4v = 0x7f08029e;
        public static int textView4vdt3 = 0x7f08029f;
        public static int textView5 = 0x7f0802a0;
        public static int textView52 = 0x7f0802a1;
        public static int textView6 = 0x7f0802a2;
        public static int textView7 = 0x7f0802a3;
        public static int textView8 = 0x7f0802a4;
        public static int textView9 = 0x7f0802a5;
        public static int textViewaktivieren = 0x7f0802a6;
        public static int textViewdt4 = 0x7f0802a7;
        public static int textVieweinst = 0x7f0802a8;
        public static int textVieweinstbi = 0x7f0802a9;
        public static int textViewinfo1 = 0x7f0802aa;
        public static int textViewinfo2 = 0x7f0802ab;
        public static int textViewinfo3 = 0x7f0802ac;
        public static int textViewmhd1 = 0x7f0802ad;
        public static int textViewmhd2 = 0x7f0802ae;
        public static int textViewmhd3 = 0x7f0802af;
        public static int textViewv = 0x7f0802b0;
        public static int textViewvdt3 = 0x7f0802b1;
        public static int trannView1 = 0x7f0802c3;
        public static int trannView2 = 0x7f0802c4;
        public static int tvanzahl = 0x7f0802d0;
        public static int tvanzahldt4 = 0x7f0802d1;
        public static int tvanzahlv = 0x7f0802d2;
        public static int tvanzahlvdt3 = 0x7f0802d3;
        public static int tvanzaufdt = 0x7f0802d4;
        public static int tvanzaufdtdt4 = 0x7f0802d5;
        public static int tvanzaufdtv = 0x7f0802d6;
        public static int tvanzaufdtvdt3 = 0x7f0802d7;
        public static int tvanzdeletedtv = 0x7f0802d8;
        public static int tvanzdeletedtvdt3 = 0x7f0802d9;
        public static int tvbewdeletedtv = 0x7f0802da;
        public static int tvbewdeletedtvdt3 = 0x7f0802db;
        public static int tvbezeichaed = 0x7f0802dc;
        public static int tvbezeichaed2 = 0x7f0802dd;
        public static int tvbezeichied = 0x7f0802de;
        public static int tvdatum1aed = 0x7f0802df;
        public static int tvdatum2aed = 0x7f0802e0;
        public static int tvdatum3aed = 0x7f0802e1;
        public static int tvfahrer = 0x7f0802e2;
        public static int tvinveinheit = 0x7f0802e3;
        public static int tvitbezeich = 0x7f0802e4;
        public static int tvitbezeichv = 0x7f0802e5;
        public static int tvitemfertig = 0x7f0802e6;
        public static int tvitfahrername = 0x7f0802e7;
        public static int tvitibezeich = 0x7f0802e8;
        public static int tvitiemfertig = 0x7f0802e9;
        public static int tvitinabh = 0x7f0802ea;
        public static int tvitisuchbegr2 = 0x7f0802eb;
        public static int tvitpflicht = 0x7f0802ec;
        public static int tvitsuchbegr2 = 0x7f0802ed;
        public static int tvitsuchbegr2v = 0x7f0802ee;
        public static int tvkg1aed = 0x7f0802ef;
        public static int tvkg2aed = 0x7f0802f0;
        public static int tvkg3aed = 0x7f0802f1;
        public static int tvlagerbestied = 0x7f0802f2;
        public static int tvlieferant1aed = 0x7f0802f3;
        public static int tvlieferant2aed = 0x7f0802f4;
        public static int tvlieferant3aed = 0x7f0802f5;
        public static int tvrechnung = 0x7f0802f6;
        public static int tvsuchbegr2aed = 0x7f0802f7;
        public static int tvsuchbegr2aed2 = 0x7f0802f8;
        public static int tvsuchbegr2ied = 0x7f0802f9;
        public static int tvsumme = 0x7f0802fa;
        public static int tvtabletstart = 0x7f0802fb;
        public static int vgpbezeich = 0x7f080303;
        public static int vgpdivider1 = 0x7f080304;
        public static int vgpeinheit = 0x7f080305;
        public static int vgpevk = 0x7f080306;
        public static int vgpfilmenge = 0x7f080307;
        public static int vgplfdnr = 0x7f080308;
        public static int vgpmenge = 0x7f080309;
        public static int vgpnetto = 0x7f08030a;
        public static int vgpsuchbegr2 = 0x7f08030b;
        public static int vposbtpdfmail = 0x7f080316;
        public static int vposbtzurueck = 0x7f080317;
        public static int vposedanmerk = 0x7f080318;
        public static int vpostextView = 0x7f080319;
        public static int vpostvemail = 0x7f08031a;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final class layout {
        private layout() {
        }

        public static int activity_aktivieren = 0x7f0b001c;
        public static int activity_artikel = 0x7f0b001d;
        public static int activity_artikel_vac = 0x7f0b001e;
        public static int activity_artikeledit = 0x7f0b001f;
        public static int activity_artikeledit2 = 0x7f0b0020;
        public static int activity_datentransfer = 0x7f0b0021;
        public static int activity_datentransfer2 = 0x7f0b0022;
        public static int activity_datentransfer3 = 0x7f0b0023;
        public static int activity_datentransfer4 = 0x7f0b0024;
        public static int activity_einstellungen = 0x7f0b0025;
        public static int activity_fahrer = 0x7f0b0026;
        public static int activity_inventur = 0x7f0b0027;
        public static int activity_inventuredit = 0x7f0b0028;
        public static int activity_kontrollenedit = 0x7f0b0029;
        public static int activity_lieferscheine = 0x7f0b002a;
        public static int activity_main = 0x7f0b002b;
        public static int activity_main2 = 0x7f0b002c;
        public static int activity_main3 = 0x7f0b002d;
        public static int activity_main4 = 0x7f0b002e;
        public static int activity_qm_bereiche = 0x7f0b002f;
        public static int activity_start = 0x7f0b0030;
        public static int activity_taschenrechner = 0x7f0b0031;
        public static int activity_vorgpos = 0x7f0b0032;
        public static int item_artikel = 0x7f0b0045;
        public static int item_artikelvac = 0x7f0b0046;
        public static int item_fahrer = 0x7f0b0047;
        public static int item_inventur = 0x7f0b0048;
        public static int item_kontrollen = 0x7f0b0049;
        public static int item_vorgkopf = 0x7f0b004a;
        public static int item_vorgpos = 0x7f0b004b;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_round = 0x7f0d0001;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final class string {
        private string() {
        }

        public static int app_name = 0x7f0f001c;
        public static int title_activity_main2 = 0x7f0f00a7;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final class style {
        private style() {
        }

        public static int Theme_PTWEishken = 0x7f100274;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 0x7f120000;
        public static int data_extraction_rules = 0x7f120001;
        public static int provider_paths = 0x7f120002;
    }
}
