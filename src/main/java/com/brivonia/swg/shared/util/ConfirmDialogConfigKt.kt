package com.brivonia.swg.shared.util
