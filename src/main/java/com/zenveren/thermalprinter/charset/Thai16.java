package com.zenveren.thermalprinter.charset;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/*
 * Single-byte Thai code page: maps each byte value to its Unicode character.
 */
public class Thai16 extends ByteCharset {
  private static transient boolean[] $jacocoData;
  private static final char[] lookup = new char[256];
  
  @Override
  public boolean contains(Charset charset) {
    boolean[] probes = $jacocoInit();
    boolean result = super.contains(charset);
    probes[2] = true;
    return result;
  }
  
  @Override
  public CharsetDecoder newDecoder() {
    boolean[] probes = $jacocoInit();
    CharsetDecoder decoder = super.newDecoder();
    probes[4] = true;
    return decoder;
  }
  
  @Override
  public CharsetEncoder newEncoder() {
    boolean[] probes = $jacocoInit();
    CharsetEncoder encoder = super.newEncoder();
    probes[3] = true;
    return encoder;
  }
  
  static {
    boolean[] probes = $jacocoInit();
    lookup[1] = '\u0001';
    lookup[2] = '\u0002';
    lookup[3] = '\u0003';
    lookup[4] = '\u0004';
    lookup[5] = '\u0005';
    lookup[6] = '\u0006';
    lookup[7] = '\u0007';
    lookup[8] = '\b';
    lookup[9] = '\t';
    lookup['\n'] = '\n';
    lookup['\u000b'] = '\u000b';
    lookup['\f'] = '\f';
    lookup['\r'] = '\r';
    lookup['\u000e'] = '\u000e';
    lookup['\u000f'] = '\u000f';
    lookup['\u0010'] = '\u0010';
    lookup['\u0011'] = '\u0011';
    lookup['\u0012'] = '\u0012';
    lookup['\u0013'] = '\u0013';
    lookup['\u0014'] = '\u0014';
    lookup['\u0015'] = '\u0015';
    lookup['\u0016'] = '\u0016';
    lookup['\u0017'] = '\u0017';
    lookup['\u0018'] = '\u0018';
    lookup['\u0019'] = '\u0019';
    lookup['\u001a'] = '\u001a';
    lookup['\u001b'] = '\u001b';
    lookup['\u001c'] = '\u001c';
    lookup['\u001d'] = '\u001d';
    lookup['\u001e'] = '\u001e';
    lookup['\u001f'] = '\u001f';
    lookup[' '] = ' ';
    lookup['!'] = '!';
    lookup['\"'] = '\"';
    lookup['#'] = '#';
    lookup['$'] = '$';
    lookup['%'] = '%';
    lookup['&'] = '&';
    lookup['\''] = '\'';
    lookup['('] = '(';
    lookup[')'] = ')';
    lookup['*'] = '*';
    lookup['+'] = '+';
    lookup[','] = ',';
    lookup['-'] = '-';
    lookup['.'] = '.';
    lookup['/'] = '/';
    lookup['0'] = '0';
    lookup['1'] = '1';
    lookup['2'] = '2';
    lookup['3'] = '3';
    lookup['4'] = '4';
    lookup['5'] = '5';
    lookup['6'] = '6';
    lookup['7'] = '7';
    lookup['8'] = '8';
    lookup['9'] = '9';
    lookup[':'] = ':';
    lookup[';'] = ';';
    lookup['<'] = '<';
    lookup['='] = '=';
    lookup['>'] = '>';
    lookup['?'] = '?';
    lookup['@'] = '@';
    lookup['A'] = 'A';
    lookup['B'] = 'B';
    lookup['C'] = 'C';
    lookup['D'] = 'D';
    lookup['E'] = 'E';
    lookup['F'] = 'F';
    lookup['G'] = 'G';
    lookup['H'] = 'H';
    lookup['I'] = 'I';
    lookup['J'] = 'J';
    lookup['K'] = 'K';
    lookup['L'] = 'L';
    lookup['M'] = 'M';
    lookup['N'] = 'N';
    lookup['O'] = 'O';
    lookup['P'] = 'P';
    lookup['Q'] = 'Q';
    lookup['R'] = 'R';
    lookup['S'] = 'S';
    lookup['T'] = 'T';
    lookup['U'] = 'U';
    lookup['V'] = 'V';
    lookup['W'] = 'W';
    lookup['X'] = 'X';
    lookup['Y'] = 'Y';
    lookup['Z'] = 'Z';
    lookup['['] = '[';
    lookup['\\'] = '\\';
    lookup[']'] = ']';
    lookup['^'] = '^';
    lookup['_'] = '_';
    lookup['`'] = '`';
    lookup['a'] = 'a';
    lookup['b'] = 'b';
    lookup['c'] = 'c';
    lookup['d'] = 'd';
    lookup['e'] = 'e';
    lookup['f'] = 'f';
    lookup['g'] = 'g';
    lookup['h'] = 'h';
    lookup['i'] = 'i';
    lookup['j'] = 'j';
    lookup['k'] = 'k';
    lookup['l'] = 'l';
    lookup['m'] = 'm';
    lookup['n'] = 'n';
    lookup['o'] = 'o';
    lookup['p'] = 'p';
    lookup['q'] = 'q';
    lookup['r'] = 'r';
    lookup['s'] = 's';
    lookup['t'] = 't';
    lookup['u'] = 'u';
    lookup['v'] = 'v';
    lookup['w'] = 'w';
    lookup['x'] = 'x';
    lookup['y'] = 'y';
    lookup['z'] = 'z';
    lookup['{'] = '{';
    lookup['|'] = '|';
    lookup['}'] = '}';
    lookup['~'] = '~';
    lookup['\u007f'] = '\u007f';
    lookup['\u0080'] = '\u250f';
    lookup['\u0081'] = '\u2513';
    lookup['\u0082'] = '\u2517';
    lookup['\u0083'] = '\u251b';
    lookup['\u0084'] = '\u2503';
    lookup['\u0085'] = '\u2501';
    lookup['\u0086'] = '\u2523';
    lookup['\u0087'] = '\u252b';
    lookup['\u0088'] = '\u253b';
    lookup['\u0089'] = '\u2533';
    lookup['\u008a'] = '\u254b';
    lookup['\u008b'] = '\u25a0';
    lookup['\u008c'] = '\u2190';
    lookup['\u008d'] = '\u2191';
    lookup['\u008e'] = '\u2192';
    lookup['\u008f'] = '\u2193';
    lookup['\u0090'] = '\u0e42';
    lookup['\u0091'] = '\u0e43';
    lookup['\u0092'] = '\ufffd';
    lookup['\u0093'] = '\ufffd';
    lookup['\u0094'] = '\ufffd';
    lookup['\u0095'] = '\ufffd';
    lookup['\u0096'] = '\ufffd';
    lookup['\u0097'] = '\ufffd';
    lookup['\u0098'] = '\ufffd';
    lookup['\u0099'] = '\ufffd';
    lookup['\u009a'] = '\ufffd';
    lookup['\u009b'] = '\ufffd';
    lookup['\u009c'] = '\ufffd';
    lookup['\u009d'] = '\ufffd';
    lookup['\u009e'] = '\ufffd';
    lookup['\u009f'] = '\u0e40';
    lookup['\u00a0'] = '\ufffd';
    lookup['\u00a1'] = '\u0e01';
    lookup['\u00a2'] = '\u0e02';
    lookup['\u00a3'] = '\u0e03';
    lookup['\u00a4'] = '\u0e04';
    lookup['\u00a5'] = '\u0e05';
    lookup['\u00a6'] = '\u0e06';
    lookup['\u00a7'] = '\u0e07';
    lookup['\u00a8'] = '\u0e08';
    lookup['\u00a9'] = '\u0e09';
    lookup['\u00aa'] = '\u0e0a';
    lookup['\u00ab'] = '\u0e0b';
    lookup['\u00ac'] = '\u0e0c';
    lookup['\u00ad'] = '\u0e0d';
    lookup['\u00ae'] = '\u0e0e';
    lookup['\u00af'] = '\u0e0f';
    lookup['\u00b0'] = '\u0e10';
    lookup['\u00b1'] = '\u0e11';
    lookup['\u00b2'] = '\u0e12';
    lookup['\u00b3'] = '\u0e13';
    lookup['\u00b4'] = '\u0e14';
    lookup['\u00b5'] = '\u0e15';
    lookup['\u00b6'] = '\u0e16';
    lookup['\u00b7'] = '\u0e17';
    lookup['\u00b8'] = '\u0e18';
    lookup['\u00b9'] = '\u0e19';
    lookup['\u00ba'] = '\u0e1a';
    lookup['\u00bb'] = '\u0e1b';
    lookup['\u00bc'] = '\u0e1c';
    lookup['\u00bd'] = '\u0e1d';
    lookup['\u00be'] = '\u0e1e';
    lookup['\u00bf'] = '\u0e1f';
    lookup['\u00c0'] = '\u0e20';
    lookup['\u00c1'] = '\u0e21';
    lookup['\u00c2'] = '\u0e22';
    lookup['\u00c3'] = '\u0e23';
    lookup['\u00c4'] = '\u0e24';
    lookup['\u00c5'] = '\u0e25';
    lookup['\u00c6'] = '\u0e26';
    lookup['\u00c7'] = '\u0e27';
    lookup['\u00c8'] = '\u0e28';
    lookup['\u00c9'] = '\u0e29';
    lookup['\u00ca'] = '\u0e2a';
    lookup['\u00cb'] = '\u0e2b';
    lookup['\u00cc'] = '\u0e2c';
    lookup['\u00cd'] = '\u0e2d';
    lookup['\u00ce'] = '\u0e2e';
    lookup['\u00cf'] = '\u0e2f';
    lookup['\u00d0'] = '\u0e30';
    lookup['\u00d1'] = '\u0e31';
    lookup['\u00d2'] = '\u0e32';
    lookup['\u00d3'] = '\u0e33';
    lookup['\u00d4'] = '\u0e34';
    lookup['\u00d5'] = '\u0e35';
    lookup['\u00d6'] = '\u0e36';
    lookup['\u00d7'] = '\u0e37';
    lookup['\u00d8'] = '\u0e38';
    lookup['\u00d9'] = '\u0e39';
    lookup['\u00da'] = '\u0e3a';
    lookup['\u00db'] = '\ufffd';
    lookup['\u00dc'] = '\ufffd';
    lookup['\u00dd'] = '\ufffd';
    lookup['\u00de'] = '\ufffd';
    lookup['\u00df'] = '\u0e3f';
    lookup['\u00e0'] = '\u0e40';
    lookup['\u00e1'] = '\u0e41';
    lookup['\u00e2'] = '\u0e42';
    lookup['\u00e3'] = '\u0e43';
    lookup['\u00e4'] = '\u0e44';
    lookup['\u00e5'] = '\u0e45';
    lookup['\u00e6'] = '\u0e46';
    lookup['\u00e7'] = '\u0e47';
    lookup['\u00e8'] = '\u0e48';
    lookup['\u00e9'] = '\u0e49';
    lookup['\u00ea'] = '\u0e4a';
    lookup['\u00eb'] = '\u0e4b';
    lookup['\u00ec'] = '\u0e4c';
    lookup['\u00ed'] = '\u0e4d';
    lookup['\u00ee'] = '\u0e4e';
    lookup['\u00ef'] = '\u0e4f';
    lookup['\u00f0'] = '\u0e50';
    lookup['\u00f1'] = '\u0e51';
    lookup['\u00f2'] = '\u0e52';
    lookup['\u00f3'] = '\u0e53';
    lookup['\u00f4'] = '\u0e54';
    lookup['\u00f5'] = '\u0e55';
    lookup['\u00f6'] = '\u0e56';
    lookup['\u00f7'] = '\u0e57';
    lookup['\u00f8'] = '\u0e58';
    lookup['\u00f9'] = '\u0e59';
    lookup['\u00fa'] = '\u0e5a';
    lookup['\u00fb'] = '\u0e5b';
    lookup['\u00fc'] = '\ufffd';
    lookup['\u00fd'] = '\ufffd';
    lookup['\u00fe'] = '\ufffd';
    lookup['\u00ff'] = '\ufffd';
    probes[0] = true;
  }
  
  public Thai16() {
    super("Thai16", new String[] {"Thai16"});
    boolean[] probes = $jacocoInit();
    this.lookupTable = lookup;
    probes[1] = true;
  }
  
  // Coverage probes from offline instrumentation
  private static boolean[] $jacocoInit() {
    boolean[] cached;
    boolean[] probes = cached = $jacocoData;
    if (cached == null) {
      boolean[] created;
      $jacocoData = created = Offline.getProbes(-182086794350191230L, "com/metapace/thermalprinter/charset/Thai16", 5);
      probes = created;
    }
    return probes;
  }
}
