package com.iflytek.eclass.event;

public class MessageCodes {
    public static final int CODE_290 = 290;

    public static final int CODE_291 = 291;

    public static final int CODE_292 = 292;

    public static final int CODE_293 = 293;

    public static final int CODE_294 = 294;

    public static final int CODE_295 = 295;

    public static final int CODE_296 = 296;

    public static final int CODE_297 = 297;

    public static final int CODE_304 = 304;

    public static final int CODE_278 = 278;

    public static final int CODE_513 = 513;


    public static final int CODE_515 = 515;

    public static final int CODE_516 = 516;

    public static final int CODE_517 = 517;

    public static final int CODE_518 = 518;

    public static final int CODE_519 = 519;

    public static final int CODE_520 = 520;

    public static final int CODE_521 = 521;

    public static final int CODE_528 = 528;

    public static final int CODE_529 = 529;

    public static final int CODE_2305 = 2305;

    public static final int CODE_2306 = 2306;

    public static final int CODE_2310 = 2310;

    public static final int CODE_2312 = 2312;

    public static final int CODE_2313 = 2313;

    public static final int CODE_1281 = 1281;

    public static final int CODE_2049 = 2049;

    public static final int CODE_1573 = 1573;

    public static final int CODE_1574 = 1574;

    public static final int CODE_1575 = 1575;

    public static final int CODE_1576 = 1576;

    public static final int CODE_1577 = 1577;

    public static final int CODE_1584 = 1584;

    public static final int CODE_1585 = 1585;

    public static final int CODE_1586 = 1586;

    public static final int CODE_1587 = 1587;

    public static final int CODE_1588 = 1588;

    public static final int CODE_1589 = 1589;

    public static final int CODE_1590 = 1590;

    public static final int CODE_1591 = 1591;

    public static final int CODE_1592 = 1592;

    public static final int CODE_1593 = 1593;

    public static final int CODE_1793 = 1793;

    public static final int CODE_1794 = 1794;

    public static final int CODE_1795 = 1795;

    public static final int CODE_1796 = 1796;

    public static final int CODE_1797 = 1797;

    public static final int CODE_1798 = 1798;

    public static final int CODE_1799 = 1799;

    public static final int CODE_1800 = 1800;

    public static final int CODE_1801 = 1801;

    public static final int CODE_2821 = 2821;

    public static final int CODE_1035 = 1035;

    public static final int CODE_1282 = 1282;

    public static final int CODE_1283 = 1283;

    public static final int CODE_1284 = 1284;

    public static final int CODE_1285 = 1285;

    public static final int CODE_1286 = 1286;

    public static final int CODE_18 = 18;

    public static final int CODE_1296 = 1296;

    public static final int CODE_1297 = 1297;

    public static final int CODE_1298 = 1298;

    public static final int CODE_1537 = 1537;

    public static final int CODE_1572 = 1572;

    public static final int CODE_2085 = 2085;

    public static final int CODE_1538 = 1538;

    public static final int CODE_1540 = 1540;

    public static final int CODE_1541 = 1541;

    public static final int CODE_1542 = 1542;

    public static final int CODE_1545 = 1545;

    public static final int CODE_1546 = 1546;

    public static final int CODE_1547 = 1547;

    public static final int CODE_1548 = 1548;

    public static final int CODE_1552 = 1552;

    public static final int CODE_1553 = 1553;

    public static final int CODE_1556 = 1556;

    public static final int CODE_1557 = 1557;

    public static final int CODE_1558 = 1558;

    public static final int CODE_1572_ALT = 1572;

    public static final int CODE_2050 = 2050;

    public static final int CODE_1036 = 1036;

    public static final int CODE_1037 = 1037;

    public static final int CODE_1038 = 1038;
    public static final int CODE_1039 = 1039;
    public static final int CODE_1040 = 1040;

    public static final int CODE_2051 = 2051;

    public static final int CODE_1 = 1;

    public static final int CODE_2 = 2;

    public static final int CODE_3 = 3;

    public static final int CODE_4 = 4;

    public static final int CODE_5 = 5;

    public static final int CODE_22 = 22;

    public static final int CODE_23 = 23;

    public static final int CODE_257 = 257;

    public static final int CODE_258 = 258;

    public static final int CODE_261 = 261;

    public static final int CODE_264 = 264;

    public static final int CODE_265 = 265;

    public static final int CODE_266 = 266;

    public static final int CODE_267 = 267;

    public static final int CODE_272 = 272;

    public static final int CODE_276 = 276;

    public static final int CODE_277 = 277;

    public static final int CODE_278_ALT = 278;

    public static final int CODE_279 = 279;

    public static final int CODE_280 = 280;

    public static final int CODE_281 = 281;

    public static final int CODE_288 = 288;

    public static final int CODE_289 = 289;
}
