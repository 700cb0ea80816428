package com.brivonia.swg.shared.entity

val MealPeriod.Menu.Section.Item.isCustomMeal: Boolean
    get() {
        // Custom meals are recognized only by this exact item name, so renaming the menu item
        // changes the result.
        return name == "客製化餐點"
    }
