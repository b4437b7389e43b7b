package com.video.fxmaster.network
