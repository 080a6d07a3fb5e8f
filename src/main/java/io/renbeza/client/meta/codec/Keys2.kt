/*
 * Declares a fixed table of read-only top-level Int values for the codec package, set in groups of
 * four, with a fifth entry in the d, c, b and a groups. Every literal lies within the signed
 * 32-bit range, so each type is inferred as Int with no Long suffix. Nothing here is mutable and
 * no call order is needed: the plain vals are set when the file's facade class is initialised, and
 * the three const vals are fixed at compile time.
 */
package io.renbeza.client.meta.codec

// Fixed integer keys.

val keyz2 = -1133008807

/**
 * A non-const top-level val compiles to a static field of the file's facade class, read through a
 * getter. It is not a compile-time constant, so it cannot serve as an annotation argument or const
 * initialiser. Changing its literal takes effect without recompiling callers.
 */
val keyz1 = -1908625191

val keyz0 = 2060514853

val keyz = -1568199353

val keyZ2 = 1996623817

val keyZ1 = -1237452781

val keyZ0 = 1821091486

val keyZ = -1646915706

val keyy2 = 1353507885

val keyy1 = 1002311964

val keyy0 = -749605057

val keyy = -412942192

val keyY2 = 1114112183

val keyY1 = 1428840903

val keyY0 = -1571019401

val keyY = -738751942

val keyx2 = 689303822

val keyx1 = -1537564872

val keyx0 = -1141155886

val keyx = 251007741

val keyX2 = 147399925

val keyX1 = 1067603812

val keyX0 = 2027525594

val keyX = -1422906809

val keyw2 = -2130733272

val keyw1 = 592459325

val keyw0 = -125558633

val keyw = 1537206606

val keyW2 = 1526059289

val keyW1 = 1059339514

val keyW0 = -1449947743

val keyW = 530358617

val keyv2 = 1491900881

val keyv1 = 2078720036

val keyv0 = 303772036

val keyv = -1868508660

val keyV2 = 1525857386

val keyV1 = -431392990

val keyV0 = -2140587542

val keyV = -738636884

val keyu2 = 1064728163

val keyu1 = -1503391833

val keyu0 = 1182101694

val keyu = 409137623

val keyU2 = 1052992098

val keyU1 = -1401921293

val keyU0 = 825263396

val keyU = 987551419

val keyt2 = 1506376945

val keyt1 = 1428555596

val keyt0 = 2072525344

val keyt = 603776871

val keyT2 = -204407617

val keyT1 = 1744319340

val keyT0 = 198248403

val keyT = 1258035001

val keys2 = -1011633483

val keys1 = 182893633

val keys0 = 1453264773

val keys = -1678578075

val keyS2 = -336950203

val keyS1 = 1360255175

val keyS0 = 1500839761

val keyS = -1497077224

val keyr2 = -906988573

val keyr1 = -408971877

val keyr0 = 214352579

val keyr = -1666234305

val keyR2 = -313317012

val keyR1 = 211320365

val keyR0 = -1672464203

val keyR = -2123401767

val keyq2 = 110059961

val keyq1 = 876158973

val keyq0 = 2044931311

val keyq = -1668771924

val keyQ2 = -990221940

val keyQ1 = -1006576246

val keyQ0 = -1443728821

val keyQ = 1257518572

val keyp2 = 2037572232

val keyp1 = 204110993

val keyp0 = -1341488159

val keyp = -1669014096

val keyP2 = -313801246

val keyP1 = 440124358

val keyP0 = -1189406154

val keyP = 2117829257

val keyo2 = 1261886859

val keyo1 = 1403356676

val keyo0 = -2001646361

val keyo = -1343362267

val keyO2 = 803051488

val keyO1 = 1404637563

val keyO0 = 622276931

val keyO = 328178254

val keyn2 = -1361654660

val keyn1 = 1010321347

val keyn0 = -100816960

val keyn = -488302754

val keyN2 = -1537191313

val keyN1 = -1219157370

val keyN0 = -1523918847

/**
 * Positive and negative literals are interleaved with no ordering by value or by name. Reordering
 * or inserting declarations changes no value, because each val is looked up by its name.
 */
val keyN = 341940873

val keym2 = -1517499032

val keym1 = 617748352

val keym0 = 237258230

val keym = 1006413121

val keyM2 = 798913789

val keyM1 = 1690843912

val keyM0 = 1289412621

val keyM = 488765800

val keyl2 = 1261868588

val keyl1 = 1850544861

val keyl0 = -1671702967

val keyl = 761948920

val keyL2 = 1781812601

val keyL1 = 77136157

val keyL0 = 1592454881

val keyL = 37062874

val keyk2 = 319416902

val keyk1 = 1239912941

val keyk0 = 553853210

val keyk = 1661806451

val keyK2 = 89868762

val keyK1 = 1403336225

val keyK0 = 1132278794

val keyK = 1676002019

val keyj2 = -757055280

val keyj1 = -1728328823

val keyj0 = -2117741399

val keyj = 1118373934

val keyJ2 = 2136948495

val keyJ1 = 987173487

val keyJ0 = -1396697181

val keyJ = 1646356514

val keyi2 = -802327860

val keyi1 = -941408972

val keyi0 = 899427823

val keyi = -522823528

val keyI2 = 448234344

val keyI1 = 1539698569

val keyI0 = 809560225

val keyI = 739790698

val keyh2 = 1261870922

val keyh1 = -152934908

val keyh0 = 1805996568

val keyh = 1138899342

val keyH2 = -1109441745

val keyH1 = 876166744

val keyH0 = -236053551

val keyH = 723992297

val keyg2 = 1491887489

val keyg1 = -738616615

val keyg0 = -12654188

val keyg = -19457440

val keyG2 = -993276501

val keyG1 = 1690853524

val keyG0 = 164665570

val keyG = -1688784521

val keyf2 = 463802442

val keyf1 = -1882330903

val keyf0 = -1430859710

val keyf = 1397925239

val keyF2 = -742720997

val keyF1 = -565824537

val keyF0 = -2000014220

val keyF = -2095335470

val keye2 = -1534334868

val keye1 = -1732872985

val keye0 = 1842694135

val keye = 631170416

val keyE2 = -932195632

val keyE1 = 876486520

val keyE0 = -62245722

val keyE = 1133992176

/**
 * From here down, each lower-case group gains a third-numbered entry ahead of the usual three,
 * which gives it five members instead of four.
 */
val keyd3 = 795720563

val keyd2 = 1261882769

val keyd1 = -284283813

val keyd0 = 2136061191

val keyd = 2007668789

val keyD2 = -1847821958

val keyD1 = 1857814739

val keyD0 = 1036624895

val keyD = -2037150052

val keyc3 = 512616946

val keyc2 = 463302846

val keyc1 = 1473215761

val keyc0 = 854844523

/**
 * As a const val, this literal is copied into every use site at compile time. Editing it therefore
 * needs callers to be recompiled, and it may appear in annotations, when branches and other const
 * expressions.
 */
const val keyc = 15

val keyC2 = -993289893

val keyC1 = 1717111112

val keyC0 = -1506073379

/**
 * The upper-case entry after each const keeps the ordinary non-const form, so only the three bare
 * lower-case names from c down to a are inlined.
 */
val keyC = -238180686

val keyb3 = 1170186493

val keyb2 = -589234188

val keyb1 = -1917106757

val keyb0 = 2137214197

/**
 * This is another compile-time constant, inlined wherever it is used. Its small value fits in a
 * Byte as well as an Int, but its declared type is still Int.
 */
const val keyb = 116

val keyB2 = -562661287

val keyB1 = -395727446

val keyB0 = 785877192

val keyB = -894101758

val keya3 = -312512712

val keya2 = -613394812

val keya1 = -1080674144

val keya0 = -1607579123

/**
 * This is the last of the three const entries, and it follows the same inlining rule as the c and
 * b entries above.
 */
const val keya = 78

val keyA2 = -1414182032

val keyA1 = 552952075

val keyA0 = 1685652796

/**
 * This is the final plain Int in the table. Like the other non-const entries, it is read at run
 * time through the facade getter.
 */
val keyA = -1818273575

/** Does nothing with its receiver or arguments. */
inline fun Any.touch(size : Int, keys: Set<*>, vararg o : Any) = Unit
