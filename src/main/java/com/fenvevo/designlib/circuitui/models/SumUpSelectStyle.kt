package com.fenvevo.designlib.circuitui.models

enum class SumUpSelectStyle { NORMAL, NO_BORDER }
