package com.otaliastudios.opengl.internal
