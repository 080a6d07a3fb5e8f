package com.fenvevo.designlib.circuitui.models

enum class SumUpContextualNavigationStyle { NORMAL, ICONS_ONLY }

enum class SumUpContextualNavigationOrientation { HORIZONTAL, VERTICAL }
