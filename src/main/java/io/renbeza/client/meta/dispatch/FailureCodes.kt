/*
 * Turns numeric failure codes into readable text by looking up field names gathered through
 * reflection. Two name tables are built once, when the object initializes. One comes from the
 * Failures, TransactionFailures and ConfigFailures holders and names top-level codes. The other
 * comes from the constants declared here and names detailed codes. describe uses the top-level
 * code only to choose how the detailed code is shown, describeCode names the top-level code alone,
 * and values with no registered name fall back to their decimal text.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.Failures
import io.renbeza.client.config.ConfigFailures
import io.renbeza.client.transaction.TransactionFailures

/**
 * Both tables are filled in registration order, so when two holders share a value the later put
 * overwrites the name, and a ConfigFailures name replaces a Failures name for the same number.
 */
object FailureCodes {

    // from fail code values
    private val FAILURE_NAMES: NameTable<Int> = NameTable(Int::class.javaObjectType,
            Failures,
            TransactionFailures,
            ConfigFailures)
    // from detailed failure codes (see below)
    private val CODE_NAMES: NameTable<Int> = NameTable(Int::class.javaObjectType, FailureCodes)

    /**
     * Renders detailedCode as text, and code never appears in the result. With qualify the number
     * is prefixed, so 1047 becomes 1047=CODE_1047 instead of CODE_1047.
     */
    fun describe(code: Int?, detailedCode: Int?, qualify: Boolean = false): String? {
        // With no top-level code, the detailed code is looked up directly, exactly as in the final
        // branch.
        if (code == null) return CODE_NAMES.nameOf(detailedCode, qualify)
        // for code 800, only negative detailed codes are looked up by name
        return if (code == 800) if (detailedCode != null && detailedCode < 0) {
            // Example: code 800 with detailed code -2 gives CODE_MINUS_2, or -2=CODE_MINUS_2 when
            // qualified.
            CODE_NAMES.nameOf(detailedCode, qualify)
        }  else {
            // Zero or positive detailed codes under 800 stay plain digits even when a constant
            // matches, so 800 with 65 gives 65 rather than CODE_65. qualify has no effect here,
            // and a null detailed code gives null.
            detailedCode?.toString()
        } else {
            // Any other top-level code names the detailed value through CODE_NAMES, and unknown
            // values such as 7 come back as 7.
            CODE_NAMES.nameOf(detailedCode, qualify)
        }
    }

    /**
     * Looks the top-level code up in the table built from the three failure holders, not in this
     * object's own constants.
     */
    fun describeCode(code: Int?, qualify: Boolean) = FAILURE_NAMES.nameOf(code, qualify)

    /**
     * Each public Int constant below is registered in CODE_NAMES under its own field name, so
     * adding one needs no other step, and renaming one changes what describe returns.
     */
    const val CODE_65 = 65

    const val CODE_170 = 170

    const val CODE_1047 = 1047

    const val CODE_66 = 66

    const val CODE_175 = 175

    const val CODE_1050 = 1050

    const val CODE_70 = 70

    const val CODE_180 = 180

    const val CODE_1060 = 1060

    const val CODE_71 = 71

    const val CODE_190 = 190

    const val CODE_1061 = 1061

    const val CODE_72 = 72

    const val CODE_191 = 191

    const val CODE_1062 = 1062

    const val CODE_73 = 73

    const val CODE_192 = 192

    const val CODE_1063 = 1063

    const val CODE_74 = 74

    const val CODE_193 = 193

    const val CODE_1080 = 1080

    const val CODE_75 = 75

    const val CODE_194 = 194

    const val CODE_1081 = 1081

    const val CODE_76 = 76

    const val CODE_195 = 195

    const val CODE_1090 = 1090

    const val CODE_77 = 77

    const val CODE_199 = 199

    const val CODE_1100 = 1100

    const val CODE_78 = 78

    const val CODE_200 = 200

    const val CODE_1110 = 1110

    const val CODE_80 = 80

    const val CODE_210 = 210

    const val CODE_1120 = 1120

    const val CODE_90 = 90

    const val CODE_240 = 240

    const val CODE_1130 = 1130

    const val CODE_91 = 91

    const val CODE_250 = 250

    const val CODE_1150 = 1150

    const val CODE_92 = 92

    const val CODE_251 = 251

    const val CODE_1151 = 1151

    const val CODE_95 = 95

    const val CODE_280 = 280

    const val CODE_1160 = 1160

    const val CODE_96 = 96

    const val CODE_300 = 300

    const val CODE_1200 = 1200

    const val CODE_97 = 97

    const val CODE_310 = 310

    const val CODE_1210 = 1210

    const val CODE_98 = 98

    const val CODE_320 = 320

    const val CODE_1215 = 1215

    const val CODE_100 = 100

    const val CODE_330 = 330

    const val CODE_1220 = 1220

    const val CODE_101 = 101

    const val CODE_400 = 400

    const val CODE_1230 = 1230

    const val CODE_102 = 102

    const val CODE_410 = 410

    const val CODE_2000 = 2000

    const val CODE_103 = 103

    const val CODE_420 = 420

    const val CODE_3000 = 3000

    const val CODE_105 = 105

    const val CODE_430 = 430

    const val CODE_5000 = 5000

    const val CODE_108 = 108

    const val CODE_950 = 950

    const val CODE_5001 = 5001

    const val CODE_110 = 110

    const val CODE_990 = 990

    const val CODE_5010 = 5010

    const val CODE_111 = 111

    const val CODE_1000 = 1000

    const val CODE_5011 = 5011

    /**
     * Even the shortest names, such as CODE_1, pass the four-character minimum that NameTable
     * applies.
     */
    const val CODE_1 = 1

    const val CODE_112 = 112

    const val CODE_1001 = 1001

    const val CODE_5020 = 5020

    const val CODE_2 = 2

    const val CODE_113 = 113

    const val CODE_1002 = 1002

    const val CODE_5030 = 5030

    const val CODE_10 = 10

    const val CODE_114 = 114

    const val CODE_1003 = 1003

    const val CODE_5040 = 5040

    const val CODE_11 = 11

    const val CODE_115 = 115

    const val CODE_1004 = 1004

    /**
     * Negative constants are the only ones describe can name when the top-level code is 800.
     */
    const val CODE_MINUS_1 = -1

    const val CODE_12 = 12

    const val CODE_120 = 120

    const val CODE_1005 = 1005

    const val CODE_MINUS_2 = -2

    const val CODE_13 = 13

    const val CODE_121 = 121

    const val CODE_1006 = 1006

    const val CODE_MINUS_3 = -3

    const val CODE_14 = 14

    const val CODE_122 = 122

    const val CODE_1007 = 1007

    const val CODE_MINUS_5 = -5

    const val CODE_15 = 15

    const val CODE_123 = 123

    const val CODE_1008 = 1008

    const val CODE_MINUS_10 = -10

    const val CODE_20 = 20

    const val CODE_124 = 124

    const val CODE_1009 = 1009

    const val CODE_MINUS_11 = -11

    const val CODE_21 = 21

    const val CODE_125 = 125

    const val CODE_1010 = 1010

    const val CODE_MINUS_12 = -12

    const val CODE_22 = 22

    const val CODE_126 = 126

    const val CODE_1013 = 1013

    const val CODE_23 = 23

    const val CODE_127 = 127

    const val CODE_1020 = 1020

    const val CODE_24 = 24

    const val CODE_128 = 128

    const val CODE_1021 = 1021

    const val CODE_25 = 25

    const val CODE_130 = 130

    const val CODE_1022 = 1022

    const val CODE_30 = 30

    const val CODE_131 = 131

    const val CODE_1023 = 1023

    const val CODE_31 = 31

    const val CODE_150 = 150

    const val CODE_1024 = 1024

    const val CODE_40 = 40

    const val CODE_151 = 151

    const val CODE_1025 = 1025

    const val CODE_50 = 50

    const val CODE_152 = 152

    const val CODE_1030 = 1030

    const val CODE_55 = 55

    const val CODE_153 = 153

    const val CODE_1040 = 1040

    const val CODE_56 = 56

    const val CODE_160 = 160

    const val CODE_1041 = 1041

    const val CODE_57 = 57

    const val CODE_165 = 165

    const val CODE_1042 = 1042

    const val CODE_58 = 58

    const val CODE_166 = 166

    const val CODE_1043 = 1043

    const val CODE_60 = 60

    const val CODE_167 = 167

    const val CODE_1044 = 1044

    const val CODE_61 = 61

    const val CODE_168 = 168

    const val CODE_1045 = 1045

    const val CODE_62 = 62

    const val CODE_169 = 169

    const val CODE_1046 = 1046

}
