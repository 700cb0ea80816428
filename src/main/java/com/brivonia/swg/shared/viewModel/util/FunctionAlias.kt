package com.brivonia.swg.shared.viewModel.util
