package com.otaliastudios.opengl.geometry
