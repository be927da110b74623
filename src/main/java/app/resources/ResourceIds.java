/*
 * Holds fixed integer data for attribute lookups: 329 int constants with small values, followed by
 * 140 int arrays whose entries are Android attribute resource IDs as produced by AAPT. No method
 * is shown, so nothing here is computed at run time. Every member is a public static final field
 * set from literals, and other code reads the fields directly. The code ties no index constant to
 * any particular array, so any pairing between an index and an array is kept by the callers. The
 * arrays are built when the class is first initialized, but reading an int constant alone does not
 * trigger that initialization, because javac inlines such constants.
 */
package app.resources;

/**
 * Attribute index constants and attribute resource ID arrays.
 */
public final class ResourceIds {
    /**
     * Each value is a literal, so the field is a compile-time constant that javac copies into
     * every class that reads it. After a number is changed, every class that uses it must be
     * recompiled, or those classes keep the old value. All 329 values lie between 0 and 66, and
     * nothing in this class checks them against the length of any array.
     */
    public static final int ATTR_INDEX_1 = 18;
    public static final int ATTR_INDEX_2 = 19;
    public static final int ATTR_INDEX_3 = 7;
    /**
     * Many constants share a value. ATTR_INDEX_4, _9, _18 and _23 are all 0, and ATTR_INDEX_2 and
     * _6 are both 19. A number seen at run time therefore cannot tell which constant produced it.
     * Using two equal constants as labels in one switch statement fails to compile with a
     * duplicate case label.
     */
    public static final int ATTR_INDEX_4 = 0;
    /**
     * The constants interleave several counters that each rise by one every few entries.
     * ATTR_INDEX_5, _10, _15, _20 and _26 hold 51 through 55, while ATTR_INDEX_1, _6, _11, _16 and
     * _21 hold 18 through 22.
     */
    public static final int ATTR_INDEX_5 = 51;
    public static final int ATTR_INDEX_6 = 19;
    public static final int ATTR_INDEX_7 = 20;
    public static final int ATTR_INDEX_8 = 8;
    /**
     * This starts the longest counter. ATTR_INDEX_9, _14, _19, _25 and _30 hold 0, 1, 2, 3 and 4.
     * Following the thread one step every five to nine constants, it climbs by one at each step to
     * 50 in ATTR_INDEX_329. Editing one member therefore breaks the step pattern rather than any
     * checked rule.
     */
    public static final int ATTR_INDEX_9 = 0;
    public static final int ATTR_INDEX_10 = 52;
    public static final int ATTR_INDEX_11 = 20;
    public static final int ATTR_INDEX_12 = 21;
    public static final int ATTR_INDEX_13 = 9;
    public static final int ATTR_INDEX_14 = 1;
    public static final int ATTR_INDEX_15 = 53;
    public static final int ATTR_INDEX_16 = 21;
    public static final int ATTR_INDEX_17 = 22;
    public static final int ATTR_INDEX_18 = 0;
    public static final int ATTR_INDEX_19 = 2;
    public static final int ATTR_INDEX_20 = 54;
    public static final int ATTR_INDEX_21 = 22;
    public static final int ATTR_INDEX_22 = 23;
    public static final int ATTR_INDEX_23 = 0;
    public static final int ATTR_INDEX_24 = 1;
    public static final int ATTR_INDEX_25 = 3;
    public static final int ATTR_INDEX_26 = 55;
    public static final int ATTR_INDEX_27 = 23;
    public static final int ATTR_INDEX_28 = 1;
    public static final int ATTR_INDEX_29 = 2;
    public static final int ATTR_INDEX_30 = 4;
    public static final int ATTR_INDEX_31 = 56;
    public static final int ATTR_INDEX_32 = 24;
    public static final int ATTR_INDEX_33 = 0;
    public static final int ATTR_INDEX_34 = 2;
    public static final int ATTR_INDEX_35 = 0;
    public static final int ATTR_INDEX_36 = 3;
    public static final int ATTR_INDEX_37 = 5;
    /**
     * The counter that began at 51 in ATTR_INDEX_5 jumps here from 56 in ATTR_INDEX_31 straight to
     * 59, so 57 and 58 are not part of that run. It then rises by one per step to 66 in
     * ATTR_INDEX_85, the largest value in the class, and stops.
     */
    public static final int ATTR_INDEX_38 = 59;
    public static final int ATTR_INDEX_39 = 25;
    public static final int ATTR_INDEX_40 = 1;
    public static final int ATTR_INDEX_41 = 3;
    public static final int ATTR_INDEX_42 = 1;
    public static final int ATTR_INDEX_43 = 4;
    public static final int ATTR_INDEX_44 = 6;
    public static final int ATTR_INDEX_45 = 60;
    public static final int ATTR_INDEX_46 = 26;
    public static final int ATTR_INDEX_47 = 4;
    public static final int ATTR_INDEX_48 = 2;
    public static final int ATTR_INDEX_49 = 5;
    public static final int ATTR_INDEX_50 = 7;
    public static final int ATTR_INDEX_51 = 61;
    public static final int ATTR_INDEX_52 = 0;
    public static final int ATTR_INDEX_53 = 27;
    public static final int ATTR_INDEX_54 = 5;
    public static final int ATTR_INDEX_55 = 3;
    public static final int ATTR_INDEX_56 = 6;
    public static final int ATTR_INDEX_57 = 8;
    public static final int ATTR_INDEX_58 = 62;
    public static final int ATTR_INDEX_59 = 1;
    public static final int ATTR_INDEX_60 = 28;
    public static final int ATTR_INDEX_61 = 6;
    public static final int ATTR_INDEX_62 = 4;
    public static final int ATTR_INDEX_63 = 7;
    public static final int ATTR_INDEX_64 = 9;
    public static final int ATTR_INDEX_65 = 63;
    public static final int ATTR_INDEX_66 = 2;
    public static final int ATTR_INDEX_67 = 29;
    public static final int ATTR_INDEX_68 = 7;
    public static final int ATTR_INDEX_69 = 5;
    public static final int ATTR_INDEX_70 = 8;
    public static final int ATTR_INDEX_71 = 10;
    public static final int ATTR_INDEX_72 = 64;
    public static final int ATTR_INDEX_73 = 3;
    public static final int ATTR_INDEX_74 = 30;
    public static final int ATTR_INDEX_75 = 8;
    public static final int ATTR_INDEX_76 = 6;
    public static final int ATTR_INDEX_77 = 9;
    public static final int ATTR_INDEX_78 = 11;
    public static final int ATTR_INDEX_79 = 65;
    public static final int ATTR_INDEX_80 = 4;
    public static final int ATTR_INDEX_81 = 31;
    public static final int ATTR_INDEX_82 = 9;
    public static final int ATTR_INDEX_83 = 7;
    public static final int ATTR_INDEX_84 = 12;
    public static final int ATTR_INDEX_85 = 66;
    public static final int ATTR_INDEX_86 = 5;
    public static final int ATTR_INDEX_87 = 32;
    public static final int ATTR_INDEX_88 = 8;
    public static final int ATTR_INDEX_89 = 13;
    public static final int ATTR_INDEX_90 = 6;
    public static final int ATTR_INDEX_91 = 33;
    /**
     * A further counter starts at 0 here. ATTR_INDEX_92, _98, _105, _113 and _120 hold 0 through
     * 4, interleaved with the other runs, which is why a single 0 or 1 appears at irregular
     * spacing in this stretch.
     */
    public static final int ATTR_INDEX_92 = 0;
    public static final int ATTR_INDEX_93 = 9;
    public static final int ATTR_INDEX_94 = 14;
    public static final int ATTR_INDEX_95 = 0;
    public static final int ATTR_INDEX_96 = 7;
    public static final int ATTR_INDEX_97 = 34;
    public static final int ATTR_INDEX_98 = 1;
    public static final int ATTR_INDEX_99 = 0;
    public static final int ATTR_INDEX_100 = 10;
    public static final int ATTR_INDEX_101 = 15;
    public static final int ATTR_INDEX_102 = 1;
    public static final int ATTR_INDEX_103 = 8;
    public static final int ATTR_INDEX_104 = 35;
    public static final int ATTR_INDEX_105 = 2;
    public static final int ATTR_INDEX_106 = 1;
    public static final int ATTR_INDEX_107 = 11;
    public static final int ATTR_INDEX_108 = 0;
    public static final int ATTR_INDEX_109 = 16;
    public static final int ATTR_INDEX_110 = 2;
    public static final int ATTR_INDEX_111 = 9;
    public static final int ATTR_INDEX_112 = 36;
    public static final int ATTR_INDEX_113 = 3;
    public static final int ATTR_INDEX_114 = 2;
    public static final int ATTR_INDEX_115 = 12;
    public static final int ATTR_INDEX_116 = 1;
    public static final int ATTR_INDEX_117 = 17;
    public static final int ATTR_INDEX_118 = 10;
    public static final int ATTR_INDEX_119 = 37;
    public static final int ATTR_INDEX_120 = 4;
    public static final int ATTR_INDEX_121 = 3;
    public static final int ATTR_INDEX_122 = 13;
    public static final int ATTR_INDEX_123 = 2;
    public static final int ATTR_INDEX_124 = 18;
    public static final int ATTR_INDEX_125 = 11;
    /**
     * The counter that began at 18 in ATTR_INDEX_1 reaches 37 in ATTR_INDEX_119 and steps to 39
     * here, leaving out 38. It then continues to 40 in ATTR_INDEX_133 and 41 in ATTR_INDEX_140.
     */
    public static final int ATTR_INDEX_126 = 39;
    public static final int ATTR_INDEX_127 = 5;
    public static final int ATTR_INDEX_128 = 4;
    public static final int ATTR_INDEX_129 = 14;
    public static final int ATTR_INDEX_130 = 3;
    public static final int ATTR_INDEX_131 = 19;
    public static final int ATTR_INDEX_132 = 12;
    public static final int ATTR_INDEX_133 = 40;
    public static final int ATTR_INDEX_134 = 0;
    public static final int ATTR_INDEX_135 = 6;
    public static final int ATTR_INDEX_136 = 15;
    public static final int ATTR_INDEX_137 = 4;
    public static final int ATTR_INDEX_138 = 20;
    public static final int ATTR_INDEX_139 = 13;
    public static final int ATTR_INDEX_140 = 41;
    public static final int ATTR_INDEX_141 = 1;
    public static final int ATTR_INDEX_142 = 0;
    public static final int ATTR_INDEX_143 = 7;
    public static final int ATTR_INDEX_144 = 16;
    public static final int ATTR_INDEX_145 = 5;
    public static final int ATTR_INDEX_146 = 21;
    public static final int ATTR_INDEX_147 = 14;
    public static final int ATTR_INDEX_148 = 1;
    public static final int ATTR_INDEX_149 = 8;
    public static final int ATTR_INDEX_150 = 17;
    public static final int ATTR_INDEX_151 = 6;
    public static final int ATTR_INDEX_152 = 22;
    public static final int ATTR_INDEX_153 = 15;
    public static final int ATTR_INDEX_154 = 0;
    public static final int ATTR_INDEX_155 = 2;
    public static final int ATTR_INDEX_156 = 9;
    public static final int ATTR_INDEX_157 = 18;
    public static final int ATTR_INDEX_158 = 7;
    public static final int ATTR_INDEX_159 = 23;
    public static final int ATTR_INDEX_160 = 16;
    public static final int ATTR_INDEX_161 = 1;
    public static final int ATTR_INDEX_162 = 3;
    public static final int ATTR_INDEX_163 = 10;
    public static final int ATTR_INDEX_164 = 19;
    public static final int ATTR_INDEX_165 = 8;
    public static final int ATTR_INDEX_166 = 24;
    public static final int ATTR_INDEX_167 = 17;
    public static final int ATTR_INDEX_168 = 0;
    public static final int ATTR_INDEX_169 = 2;
    public static final int ATTR_INDEX_170 = 4;
    public static final int ATTR_INDEX_171 = 20;
    public static final int ATTR_INDEX_172 = 9;
    public static final int ATTR_INDEX_173 = 25;
    public static final int ATTR_INDEX_174 = 18;
    public static final int ATTR_INDEX_175 = 1;
    public static final int ATTR_INDEX_176 = 3;
    public static final int ATTR_INDEX_177 = 5;
    public static final int ATTR_INDEX_178 = 21;
    public static final int ATTR_INDEX_179 = 26;
    public static final int ATTR_INDEX_180 = 19;
    public static final int ATTR_INDEX_181 = 4;
    public static final int ATTR_INDEX_182 = 6;
    public static final int ATTR_INDEX_183 = 22;
    public static final int ATTR_INDEX_184 = 27;
    public static final int ATTR_INDEX_185 = 20;
    public static final int ATTR_INDEX_186 = 0;
    public static final int ATTR_INDEX_187 = 5;
    public static final int ATTR_INDEX_188 = 7;
    public static final int ATTR_INDEX_189 = 0;
    public static final int ATTR_INDEX_190 = 23;
    /**
     * In the long thread from ATTR_INDEX_9, this constant holds 28. The step from 27 in
     * ATTR_INDEX_184 is one, as in every step of that thread, and the thread keeps going to the
     * final constant.
     */
    public static final int ATTR_INDEX_191 = 28;
    public static final int ATTR_INDEX_192 = 1;
    public static final int ATTR_INDEX_193 = 6;
    public static final int ATTR_INDEX_194 = 8;
    public static final int ATTR_INDEX_195 = 1;
    public static final int ATTR_INDEX_196 = 24;
    public static final int ATTR_INDEX_197 = 29;
    public static final int ATTR_INDEX_198 = 2;
    public static final int ATTR_INDEX_199 = 7;
    public static final int ATTR_INDEX_200 = 9;
    public static final int ATTR_INDEX_201 = 25;
    public static final int ATTR_INDEX_202 = 30;
    public static final int ATTR_INDEX_203 = 8;
    public static final int ATTR_INDEX_204 = 10;
    public static final int ATTR_INDEX_205 = 0;
    public static final int ATTR_INDEX_206 = 26;
    public static final int ATTR_INDEX_207 = 31;
    public static final int ATTR_INDEX_208 = 0;
    public static final int ATTR_INDEX_209 = 9;
    public static final int ATTR_INDEX_210 = 11;
    public static final int ATTR_INDEX_211 = 1;
    public static final int ATTR_INDEX_212 = 27;
    public static final int ATTR_INDEX_213 = 32;
    public static final int ATTR_INDEX_214 = 1;
    public static final int ATTR_INDEX_215 = 10;
    public static final int ATTR_INDEX_216 = 12;
    public static final int ATTR_INDEX_217 = 30;
    public static final int ATTR_INDEX_218 = 33;
    public static final int ATTR_INDEX_219 = 0;
    public static final int ATTR_INDEX_220 = 2;
    public static final int ATTR_INDEX_221 = 11;
    public static final int ATTR_INDEX_222 = 13;
    public static final int ATTR_INDEX_223 = 31;
    public static final int ATTR_INDEX_224 = 34;
    public static final int ATTR_INDEX_225 = 1;
    public static final int ATTR_INDEX_226 = 3;
    public static final int ATTR_INDEX_227 = 12;
    public static final int ATTR_INDEX_228 = 14;
    public static final int ATTR_INDEX_229 = 0;
    public static final int ATTR_INDEX_230 = 32;
    public static final int ATTR_INDEX_231 = 35;
    public static final int ATTR_INDEX_232 = 0;
    public static final int ATTR_INDEX_233 = 3;
    public static final int ATTR_INDEX_234 = 4;
    public static final int ATTR_INDEX_235 = 15;
    /**
     * Adjacent constants can also hold the same number. ATTR_INDEX_235 and ATTR_INDEX_236 are both
     * 15, and ATTR_INDEX_244 and ATTR_INDEX_245 are both 16, so neighbouring names are not a guide
     * to distinct values.
     */
    public static final int ATTR_INDEX_236 = 15;
    public static final int ATTR_INDEX_237 = 1;
    public static final int ATTR_INDEX_238 = 33;
    public static final int ATTR_INDEX_239 = 0;
    public static final int ATTR_INDEX_240 = 36;
    public static final int ATTR_INDEX_241 = 1;
    public static final int ATTR_INDEX_242 = 4;
    public static final int ATTR_INDEX_243 = 5;
    public static final int ATTR_INDEX_244 = 16;
    public static final int ATTR_INDEX_245 = 16;
    public static final int ATTR_INDEX_246 = 2;
    public static final int ATTR_INDEX_247 = 34;
    public static final int ATTR_INDEX_248 = 1;
    public static final int ATTR_INDEX_249 = 37;
    public static final int ATTR_INDEX_250 = 2;
    public static final int ATTR_INDEX_251 = 5;
    public static final int ATTR_INDEX_252 = 6;
    public static final int ATTR_INDEX_253 = 19;
    public static final int ATTR_INDEX_254 = 2;
    public static final int ATTR_INDEX_255 = 38;
    public static final int ATTR_INDEX_256 = 3;
    public static final int ATTR_INDEX_257 = 6;
    public static final int ATTR_INDEX_258 = 7;
    public static final int ATTR_INDEX_259 = 0;
    public static final int ATTR_INDEX_260 = 20;
    public static final int ATTR_INDEX_261 = 0;
    public static final int ATTR_INDEX_262 = 3;
    public static final int ATTR_INDEX_263 = 39;
    public static final int ATTR_INDEX_264 = 4;
    public static final int ATTR_INDEX_265 = 7;
    public static final int ATTR_INDEX_266 = 8;
    public static final int ATTR_INDEX_267 = 21;
    public static final int ATTR_INDEX_268 = 1;
    public static final int ATTR_INDEX_269 = 4;
    public static final int ATTR_INDEX_270 = 40;
    public static final int ATTR_INDEX_271 = 5;
    public static final int ATTR_INDEX_272 = 8;
    public static final int ATTR_INDEX_273 = 9;
    public static final int ATTR_INDEX_274 = 2;
    public static final int ATTR_INDEX_275 = 5;
    public static final int ATTR_INDEX_276 = 41;
    public static final int ATTR_INDEX_277 = 6;
    public static final int ATTR_INDEX_278 = 9;
    public static final int ATTR_INDEX_279 = 10;
    public static final int ATTR_INDEX_280 = 0;
    public static final int ATTR_INDEX_281 = 6;
    public static final int ATTR_INDEX_282 = 42;
    public static final int ATTR_INDEX_283 = 7;
    public static final int ATTR_INDEX_284 = 10;
    public static final int ATTR_INDEX_285 = 11;
    public static final int ATTR_INDEX_286 = 1;
    public static final int ATTR_INDEX_287 = 7;
    public static final int ATTR_INDEX_288 = 43;
    public static final int ATTR_INDEX_289 = 11;
    public static final int ATTR_INDEX_290 = 12;
    public static final int ATTR_INDEX_291 = 0;
    public static final int ATTR_INDEX_292 = 2;
    public static final int ATTR_INDEX_293 = 0;
    public static final int ATTR_INDEX_294 = 8;
    public static final int ATTR_INDEX_295 = 44;
    public static final int ATTR_INDEX_296 = 12;
    public static final int ATTR_INDEX_297 = 13;
    public static final int ATTR_INDEX_298 = 1;
    public static final int ATTR_INDEX_299 = 9;
    public static final int ATTR_INDEX_300 = 45;
    public static final int ATTR_INDEX_301 = 0;
    public static final int ATTR_INDEX_302 = 13;
    public static final int ATTR_INDEX_303 = 14;
    public static final int ATTR_INDEX_304 = 2;
    public static final int ATTR_INDEX_305 = 1;
    public static final int ATTR_INDEX_306 = 10;
    public static final int ATTR_INDEX_307 = 46;
    public static final int ATTR_INDEX_308 = 1;
    public static final int ATTR_INDEX_309 = 14;
    public static final int ATTR_INDEX_310 = 15;
    public static final int ATTR_INDEX_311 = 2;
    public static final int ATTR_INDEX_312 = 12;
    public static final int ATTR_INDEX_313 = 47;
    public static final int ATTR_INDEX_314 = 2;
    public static final int ATTR_INDEX_315 = 15;
    public static final int ATTR_INDEX_316 = 16;
    public static final int ATTR_INDEX_317 = 3;
    public static final int ATTR_INDEX_318 = 14;
    public static final int ATTR_INDEX_319 = 48;
    public static final int ATTR_INDEX_320 = 16;
    public static final int ATTR_INDEX_321 = 17;
    public static final int ATTR_INDEX_322 = 4;
    public static final int ATTR_INDEX_323 = 0;
    public static final int ATTR_INDEX_324 = 49;
    public static final int ATTR_INDEX_325 = 17;
    public static final int ATTR_INDEX_326 = 18;
    public static final int ATTR_INDEX_327 = 6;
    public static final int ATTR_INDEX_328 = 0;
    /**
     * The last constant ends the thread that started at 0 in ATTR_INDEX_9. Its value of 50 sits
     * just below the 51 held by ATTR_INDEX_5.
     */
    public static final int ATTR_INDEX_329 = 50;

    // AAPT Attrs IDs
    public static final int[] ATTRS_1 = {2130968643, 2130968650, 2130968651, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968883, 2130968907, 2130968908, 2130968941, 2130969059, 2130969066, 2130969072, 2130969073, 2130969077, 2130969091, 2130969119, 2130969235, 2130969448, 2130969498, 2130969520, 2130969521, 2130969640, 2130969644, 2130969765, 2130969779};
    /**
     * Entries follow the Android 0xPPTTEEEE resource ID layout of package, type and entry.
     * 16842931 is 0x010100B3, which is package 0x01 (the Android framework), type 0x01, entry
     * 0x00B3. The larger values, from 2130968576 up, carry package 0x7F (the application) and type
     * 0x04, so 2130968643 in ATTRS_1 is 0x7F040043. Because these fields are final, only the
     * reference is fixed: an element can still be overwritten, and every reader of the shared
     * array would see the change. The code here writes none of them.
     */
    public static final int[] ATTRS_2 = {16842931};
    /**
     * A single-element array, so only position 0 is valid. 16843071 also appears in several larger
     * arrays such as ATTRS_27 and ATTRS_38, at different positions.
     */
    public static final int[] ATTRS_3 = {16843071};
    /**
     * An empty array with length 0. Any index read throws ArrayIndexOutOfBoundsException, and a
     * loop over it runs zero times. ATTRS_14 is empty too, but each initializer creates its own
     * array object, so the two compare unequal with ==.
     */
    public static final int[] ATTRS_4 = {};
    /**
     * Five of these six IDs also occur in ATTRS_1, at other positions. 2130969059 is at position 3
     * here but at position 13 in ATTRS_1, and 2130968778 is not in ATTRS_1 at all. A position
     * valid for one array therefore cannot be reused for the other.
     */
    public static final int[] ATTRS_5 = {2130968643, 2130968650, 2130968778, 2130969059, 2130969644, 2130969779};
    public static final int[] ATTRS_6 = {2130968968, 2130969097};
    /**
     * The framework ID 16842994 comes first and the 0x7F04 IDs follow, so the entries rise in
     * numeric order. The same framework ID appears at position 1 in ATTRS_126 and at position 1 in
     * ATTRS_140.
     */
    public static final int[] ATTRS_7 = {16842994, 2130968703, 2130968706, 2130969224, 2130969225, 2130969444, 2130969589, 2130969595};
    /**
     * ATTRS_121 lists the same six IDs in the same order, yet it is a separate array object.
     * Arrays.equals reports the two as equal, while == does not.
     */
    public static final int[] ATTRS_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 sits at position 1 here, at position 0 in ATTRS_10, and is the only entry of
     * ATTRS_122. The same ID therefore needs a different index in each of the three arrays.
     */
    public static final int[] ATTRS_9 = {16842960, 16843161};
    public static final int[] ATTRS_10 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] ATTRS_11 = {16842964, 16843919, 16844096, 2130968941, 2130968969, 2130969214, 2130969215, 2130969630};
    public static final int[] ATTRS_12 = {2130969621, 2130969622, 2130969626, 2130969627};
    public static final int[] ATTRS_13 = {2130969211, 2130969212, 2130969213};
    /**
     * The second empty array, with the same zero-length behaviour as ATTRS_4.
     */
    public static final int[] ATTRS_14 = {};
    public static final int[] ATTRS_15 = {16843033, 2130969609, 2130969763, 2130969764};
    public static final int[] ATTRS_16 = {16843074, 2130969759, 2130969760, 2130969761};
    public static final int[] ATTRS_17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * This array holds 22 entries, with the framework ID 16842804 at position 0. That ID is also
     * at position 0 in ATTRS_17, ATTRS_29, ATTRS_86, ATTRS_131 and ATTRS_133.
     */
    public static final int[] ATTRS_18 = {16842804, 2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968920, 2130968921, 2130968922, 2130968923, 2130968925, 2130968926, 2130968927, 2130968928, 2130968945, 2130969002, 2130969038, 2130969047, 2130969146, 2130969217, 2130969692, 2130969741};
    /**
     * Positions 2 to 14 hold the consecutive IDs 2130968576 through 2130968588, the first of which
     * is 0x7F040000, entry 0. The run then skips 2130968589, which appears in ATTRS_90 instead,
     * and resumes at 2130968590, so the positions after that point are no longer the entry offset
     * plus 2.
     */
    public static final int[] ATTRS_19 = {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968612, 2130968617, 2130968618, 2130968619, 2130968620, 2130968636, 2130968676, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968708, 2130968709, 2130968727, 2130968738, 2130968791, 2130968792, 2130968793, 2130968795, 2130968796, 2130968797, 2130968798, 2130968816, 2130968818, 2130968829, 2130968855, 2130968898, 2130968903, 2130968904, 2130968910, 2130968915, 2130968932, 2130968933, 2130968937, 2130968938, 2130968940, 2130969072, 2130969089, 2130969220, 2130969221, 2130969222, 2130969223, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969475, 2130969476, 2130969477, 2130969497, 2130969499, 2130969525, 2130969527, 2130969528, 2130969529, 2130969557, 2130969561, 2130969563, 2130969564, 2130969606, 2130969607, 2130969656, 2130969715, 2130969717, 2130969718, 2130969719, 2130969721, 2130969722, 2130969723, 2130969724, 2130969730, 2130969731, 2130969782, 2130969783, 2130969785, 2130969786, 2130969820, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839};
    public static final int[] ATTRS_20 = {2130968644, 2130968654, 2130968655, 2130968657, 2130968658, 2130968659, 2130969074, 2130969075, 2130969288, 2130969455, 2130969818, 2130969819};
    public static final int[] ATTRS_21 = {16843065, 2130969064, 2130969092, 2130969361, 2130969581, 2130969583, 2130969794, 2130969797, 2130969802};
    public static final int[] ATTRS_22 = {2130968652, 2130968941, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130969067, 2130969326, 2130969447, 2130969468, 2130969470, 2130969471, 2130969535};
    public static final int[] ATTRS_23 = {16843072, 2130969113};
    /**
     * The array ends with 2130969568 and 2130969576, the same pair that makes up all of ATTRS_83.
     * That pair also occurs in ATTRS_29, ATTRS_49, ATTRS_74, ATTRS_101, ATTRS_115 and ATTRS_130.
     */
    public static final int[] ATTRS_24 = {16843039, 16843040, 16843840, 2130968652, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968672, 2130968673, 2130968674, 2130969054, 2130969240, 2130969241, 2130969242, 2130969468, 2130969470, 2130969471, 2130969474, 2130969568, 2130969576};
    public static final int[] ATTRS_25 = {2130968624};
    public static final int[] ATTRS_26 = {2130969524, 2130969579};
    public static final int[] ATTRS_27 = {16843071, 16843072, 2130968712, 2130968713, 2130968714, 2130968716, 2130968717, 2130968718, 2130968846, 2130968847, 2130968849, 2130968850, 2130968852};
    public static final int[] ATTRS_28 = {16843016, 2130968724, 2130968725, 2130968726};
    public static final int[] ATTRS_29 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968730, 2130968731, 2130968735, 2130968736, 2130968739, 2130968740, 2130968741, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968754, 2130968755, 2130968756, 2130968758, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968956, 2130969065, 2130969078, 2130969083, 2130969538, 2130969568, 2130969576, 2130969585, 2130969732, 2130969742};
    public static final int[] ATTRS_30 = {2130968729, 2130968750, 2130968751, 2130968752, 2130969565, 2130969596, 2130969598};
    public static final int[] ATTRS_31 = {2130969093, 2130969095, 2130969096};
    public static final int[] ATTRS_32 = {2130968767, 2130968770};
    public static final int[] ATTRS_33 = {2130968768, 2130969271, 2130969566};
    public static final int[] ATTRS_34 = {2130968782, 2130968783, 2130968784, 2130968853, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968985, 2130969049, 2130969291, 2130969547, 2130969549, 2130969631, 2130969765, 2130969767, 2130969768, 2130969775, 2130969778, 2130969781};
    public static final int[] ATTRS_35 = {2130969155, 2130969156};
    public static final int[] ATTRS_36 = {16843173, 16843551, 16844359, 2130968625, 2130969142};
    public static final int[] ATTRS_37 = {16843015, 2130968700, 2130968710, 2130968711};
    /**
     * The first 13 entries, through 16843072, match ATTRS_41 position by position. ATTRS_41 then
     * inserts 16843189 and 16843190, so 16843551, at position 13 here, is at position 15 there.
     * This array also ends with 2130969821, which ATTRS_41 lacks.
     */
    public static final int[] ATTRS_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968661, 2130968662, 2130968663, 2130968721, 2130968836, 2130968919, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969404, 2130969405, 2130969483, 2130969491, 2130969806, 2130969808, 2130969821};
    public static final int[] ATTRS_39 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968661, 2130968662, 2130968663, 2130968721, 2130968833, 2130968836, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969149, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969210};
    public static final int[] ATTRS_40 = {2130968838, 2130969495};
    /**
     * Differs from ATTRS_38 by the added IDs 16843189, 16843190 and 2130968897 and by the missing
     * final 2130969821. Every later position is shifted relative to ATTRS_38, so offsets must be
     * taken per array.
     */
    public static final int[] ATTRS_41 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968661, 2130968662, 2130968663, 2130968721, 2130968836, 2130968897, 2130968919, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969404, 2130969405, 2130969483, 2130969491, 2130969806, 2130969808};
    public static final int[] ATTRS_42 = {2130969141, 2130969629};
    public static final int[] ATTRS_43 = {16842931, 2130969152, 2130969153, 2130969154, 2130969199, 2130969208, 2130969209};
    public static final int[] ATTRS_44 = {2130968635, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968884, 2130968885};
    public static final int[] ATTRS_45 = {2130968633, 2130968634, 2130968660, 2130968790, 2130968924, 2130969053, 2130969605, 2130969744};
    /**
     * The only entry, 2130968941, also appears in ATTRS_1, ATTRS_22, ATTRS_47, ATTRS_49 and
     * ATTRS_99, among others. Its position there is 12 in ATTRS_1 and 1 in ATTRS_47, not 0 as
     * here.
     */
    public static final int[] ATTRS_46 = {2130968941};
    public static final int[] ATTRS_47 = {2130968781, 2130968941, 2130968979, 2130969065, 2130969585, 2130969590};
    public static final int[] ATTRS_48 = {2130968664, 2130968665};
    public static final int[] ATTRS_49 = {16842766, 2130968652, 2130968653, 2130968675, 2130968941, 2130968956, 2130968993, 2130968994, 2130969065, 2130969076, 2130969290, 2130969519, 2130969538, 2130969568, 2130969576, 2130969585, 2130969815};
    /**
     * The only entry equals ATTRS_48[0], and ATTRS_48 adds 2130968665 as its second entry.
     */
    public static final int[] ATTRS_50 = {2130968664};
    public static final int[] ATTRS_51 = {2130969130, 2130969218};
    /**
     * The seven IDs 2130969039 to 2130969045 are consecutive. Their numeric neighbours 2130969037,
     * 2130969046, 2130969047 and 2130969048 appear in ATTRS_53 rather than here.
     */
    public static final int[] ATTRS_52 = {2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045};
    public static final int[] ATTRS_53 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969037, 2130969046, 2130969047, 2130969048, 2130969813};
    public static final int[] ATTRS_54 = {16843017, 16843264, 2130969050};
    public static final int[] ATTRS_55 = {16842755, 16842960, 16842961};
    /**
     * Same as ATTRS_55 without 16842960. Position 1 therefore holds 16842961 here but 16842960 in
     * ATTRS_55, and position 2 does not exist.
     */
    public static final int[] ATTRS_56 = {16842755, 16842961};
    public static final int[] ATTRS_57 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ATTRS_58 = {16843173, 16844052};
    public static final int[] ATTRS_59 = {2130968627, 2130968694, 2130968854, 2130968874, 2130969466, 2130969543, 2130969544, 2130969545, 2130969823};
    public static final int[] ATTRS_60 = {2130969240, 2130969241, 2130969242, 2130969468, 2130969470, 2130969471, 2130969474};
    public static final int[] ATTRS_61 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968876, 2130969052, 2130969404, 2130969406, 2130969806, 2130969808};
    /**
     * The first 16 entries match ATTRS_64 exactly, but the tail differs. This array ends
     * 2130969825 to 2130969828, while ATTRS_64 ends 2130969824 to 2130969827. 2130969825 is thus
     * at position 16 here and at position 17 in ATTRS_64.
     */
    public static final int[] ATTRS_62 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968876, 2130969052, 2130969404, 2130969406, 2130969806, 2130969808, 2130969825, 2130969826, 2130969827, 2130969828};
    public static final int[] ATTRS_63 = {2130968876, 2130968919, 2130969052, 2130969139, 2130969406, 2130969483, 2130969485, 2130969486, 2130969487, 2130969488, 2130969599, 2130969806};
    public static final int[] ATTRS_64 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968876, 2130969052, 2130969404, 2130969406, 2130969806, 2130969808, 2130969824, 2130969825, 2130969826, 2130969827};
    public static final int[] ATTRS_65 = {2130969052, 2130969406, 2130969407, 2130969408, 2130969457, 2130969459, 2130969460, 2130969810, 2130969811, 2130969812};
    /**
     * The run of consecutive IDs from 2130969157 skips 2130969188 between 2130969187 and
     * 2130969189, although ATTRS_38, ATTRS_39, ATTRS_41 and ATTRS_106 include it. Every position
     * after that point is one lower than the matching ID in those arrays.
     */
    public static final int[] ATTRS_66 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968661, 2130968662, 2130968663, 2130968721, 2130968836, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969289, 2130969294, 2130969360, 2130969365};
    public static final int[] ATTRS_67 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968908, 2130968913, 2130969324, 2130969584};
    public static final int[] ATTRS_68 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_69 = {2130969090, 2130969094};
    public static final int[] ATTRS_70 = {16843436, 16843437};
    /**
     * The four entries are consecutive, 2130968645 to 2130968648. ATTRS_72 and ATTRS_92 are
     * likewise unbroken runs of six IDs each.
     */
    public static final int[] ATTRS_71 = {2130968645, 2130968646, 2130968647, 2130968648};
    public static final int[] ATTRS_72 = {2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248};
    public static final int[] ATTRS_73 = {16843296, 16843916, 2130969591, 2130969592, 2130969593, 2130969594};
    public static final int[] ATTRS_74 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968652, 2130968653, 2130968862, 2130968941, 2130969077, 2130969079, 2130969080, 2130969081, 2130969084, 2130969085, 2130969538, 2130969568, 2130969576, 2130969632, 2130969633, 2130969780};
    public static final int[] ATTRS_75 = {2130968728, 2130969565, 2130969598};
    public static final int[] ATTRS_76 = {16843277, 2130968886, 2130968887, 2130968888, 2130968889, 2130969454, 2130969526, 2130969841, 2130969842, 2130969843};
    public static final int[] ATTRS_77 = {16843191, 16843192, 16843193, 16843194, 2130969111, 2130969123, 2130969124, 2130969131, 2130969132, 2130969136};
    public static final int[] ATTRS_78 = {16843237, 2130968715, 2130968730, 2130968732, 2130968733, 2130968734, 2130968735, 2130969538, 2130969568, 2130969576, 2130969623, 2130969632, 2130969633};
    public static final int[] ATTRS_79 = {16843015, 2130968700, 2130968702, 2130968704, 2130968705, 2130968710, 2130968720, 2130968737, 2130968959, 2130968965, 2130969816};
    public static final int[] ATTRS_80 = {2130969624, 2130969625};
    public static final int[] ATTRS_81 = {2130968909, 2130968911, 2130968912, 2130968914, 2130969147};
    public static final int[] ATTRS_82 = {2130968710, 2130969816};
    /**
     * Both entries also close out ATTRS_24 and appear together in many other arrays, each time as
     * a neighbouring pair. Their positions differ from array to array.
     */
    public static final int[] ATTRS_83 = {2130969568, 2130969576};
    public static final int[] ATTRS_84 = {2130969747, 2130969748, 2130969749, 2130969798, 2130969799, 2130969800};
    public static final int[] ATTRS_85 = {16843958, 16844159, 2130969217};
    /**
     * Identical to ATTRS_85 except at position 0, which holds 16842804 here and 16843958 there.
     * Positions 1 and 2 hold the same IDs in both arrays.
     */
    public static final int[] ATTRS_86 = {16842804, 16844159, 2130969217};
    public static final int[] ATTRS_87 = {2130968769, 2130969140};
    public static final int[] ATTRS_88 = {2130969236, 2130969238, 2130969447, 2130969641, 2130969766};
    public static final int[] ATTRS_89 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_90 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968626, 2130968839, 2130969084, 2130969085, 2130969456, 2130969582, 2130969788};
    public static final int[] ATTRS_91 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969518, 2130969634};
    public static final int[] ATTRS_92 = {2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371};
    public static final int[] ATTRS_93 = {2130968628, 2130968919, 2130969403, 2130969405, 2130969483, 2130969806};
    public static final int[] ATTRS_94 = {2130969458, 2130969461};
    public static final int[] ATTRS_95 = {2130968631, 2130968875, 2130969149, 2130969372, 2130969404, 2130969586};
    public static final int[] ATTRS_96 = {2130968890, 2130969150};
    public static final int[] ATTRS_97 = {2130969689, 2130969690, 2130969691};
    public static final int[] ATTRS_98 = {16843093, 16843097, 16843173, 2130969239, 2130969568};
    public static final int[] ATTRS_99 = {2130968652, 2130968941, 2130969109, 2130969110, 2130969115, 2130969116, 2130969120, 2130969121, 2130969122, 2130969134, 2130969135, 2130969136, 2130969145, 2130969325};
    public static final int[] ATTRS_100 = {2130969058, 2130969118, 2130969327, 2130969468, 2130969474};
    public static final int[] ATTRS_101 = {16842931, 16842964, 16842973, 16843039, 2130968678, 2130968911, 2130968912, 2130968930, 2130968941, 2130969058, 2130969110, 2130969112, 2130969114, 2130969115, 2130969116, 2130969117, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969133, 2130969136, 2130969137, 2130969325, 2130969568, 2130969576, 2130969635, 2130969636, 2130969637, 2130969638, 2130969789};
    public static final int[] ATTRS_102 = {2130968766, 2130969688};
    public static final int[] ATTRS_103 = {2130968916, 2130968917, 2130968918, 2130969216, 2130969285, 2130969293, 2130969409, 2130969452, 2130969462, 2130969790, 2130969791, 2130969792};
    public static final int[] ATTRS_104 = {16843126, 16843465, 2130969465};
    public static final int[] ATTRS_105 = {2130969620};
    public static final int[] ATTRS_106 = {16842972, 16843551, 2130969188, 2130969404, 2130969821};
    public static final int[] ATTRS_107 = {2130969271};
    public static final int[] ATTRS_108 = {2130969362, 2130969817};
    public static final int[] ATTRS_109 = {2130969467, 2130969473};
    public static final int[] ATTRS_110 = {16842948, 16842987, 16842993, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969151, 2130969536, 2130969604, 2130969610};
    public static final int[] ATTRS_111 = {2130969099};
    public static final int[] ATTRS_112 = {2130968671};
    public static final int[] ATTRS_113 = {16842970, 16843039, 16843296, 16843364, 2130968771, 2130968832, 2130968891, 2130969055, 2130969086, 2130969148, 2130969522, 2130969523, 2130969553, 2130969554, 2130969639, 2130969648, 2130969822};
    public static final int[] ATTRS_114 = {2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867};
    public static final int[] ATTRS_115 = {2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130969568, 2130969576, 2130969632, 2130969633};
    public static final int[] ATTRS_116 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969056, 2130969057, 2130969143, 2130969144, 2130969745, 2130969746, 2130969750, 2130969751, 2130969752, 2130969756, 2130969757, 2130969758, 2130969762, 2130969794, 2130969795, 2130969796, 2130969801};
    public static final int[] ATTRS_117 = {2130969601, 2130969602, 2130969603};
    public static final int[] ATTRS_118 = {16843039, 2130968610, 2130968629, 2130968649, 2130968652, 2130968653, 2130968941, 2130969286, 2130969568, 2130969576};
    public static final int[] ATTRS_119 = {16842930, 16843126, 16843131, 16843362, 2130969498};
    public static final int[] ATTRS_120 = {16842960, 2130968837};
    /**
     * Same six IDs in the same order as ATTRS_8, held in a separate array object.
     */
    public static final int[] ATTRS_121 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The sole entry, 16843161, is the same ID found in ATTRS_9 and ATTRS_10.
     */
    public static final int[] ATTRS_122 = {16843161};
    public static final int[] ATTRS_123 = {2130968892};
    public static final int[] ATTRS_124 = {16843044, 16843045, 16843074, 2130969588, 2130969608, 2130969652, 2130969653, 2130969657, 2130969753, 2130969754, 2130969755, 2130969793, 2130969803, 2130969804};
    /**
     * The sole entry also ends ATTRS_79 and is the second entry of ATTRS_82.
     */
    public static final int[] ATTRS_125 = {2130969816};
    public static final int[] ATTRS_126 = {16842754, 16842994, 16843087};
    /**
     * This array holds 26 entries. 2130969660 through 2130969681 fill positions 0 to 21, then
     * 2130969682 and 2130969684 are skipped. As a result, 2130969683 sits at position 22 and
     * 2130969687 at position 25.
     */
    public static final int[] ATTRS_127 = {2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969683, 2130969685, 2130969686, 2130969687};
    public static final int[] ATTRS_128 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969038, 2130969047, 2130969692, 2130969741};
    public static final int[] ATTRS_129 = {2130969736};
    public static final int[] ATTRS_130 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968966, 2130968967, 2130968970, 2130969060, 2130969061, 2130969062, 2130969063, 2130969068, 2130969069, 2130969070, 2130969071, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969492, 2130969493, 2130969494, 2130969515, 2130969516, 2130969517, 2130969568, 2130969576, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969645, 2130969646, 2130969647};
    public static final int[] ATTRS_131 = {16842804, 2130968954, 2130968955};
    public static final int[] ATTRS_132 = {16842927, 16843072, 2130968701, 2130968779, 2130968780, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130969235, 2130969237, 2130969287, 2130969325, 2130969445, 2130969446, 2130969498, 2130969640, 2130969642, 2130969643, 2130969765, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969776, 2130969777};
    public static final int[] ATTRS_133 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968652};
    /**
     * The 11 entries equal positions 1 to 11 of ATTRS_61, so ATTRS_134[i] holds the same ID as
     * ATTRS_61[i + 1] for i from 0 to 10. ATTRS_61 alone also has 16843551 at its position 0.
     */
    public static final int[] ATTRS_134 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] ATTRS_135 = {16842960, 2130968642, 2130968834, 2130968835, 2130968935, 2130969150, 2130969401, 2130969483, 2130969611, 2130969805, 2130969807};
    public static final int[] ATTRS_136 = {2130968837, 2130969531, 2130969532, 2130969533, 2130969534};
    /**
     * 16842752 is 0x01010000, entry 0 of framework type 0x01, and the smallest ID in any array
     * here. It is followed by 16842970 and then three 0x7F04 IDs in rising order.
     */
    public static final int[] ATTRS_137 = {16842752, 16842970, 2130969469, 2130969472, 2130969743};
    public static final int[] ATTRS_138 = {16842964, 2130968652, 2130968653};
    public static final int[] ATTRS_139 = {16842948};
    /**
     * The final array holds three framework IDs in rising order, 16842960, 16842994 and 16842995,
     * with no 0x7F04 entries. Its first entry also leads ATTRS_120 and appears in several other
     * arrays.
     */
    public static final int[] ATTRS_140 = {16842960, 16842994, 16842995};
}
