/*
 * Shows one reservation card and keeps its availability line up to date. A LiveData that ticks
 * once a second is tied to the given lifecycle owner and re-runs bindIsAvailable against the item
 * bound last, so the bell and the availability text change without a list update. A bind with a
 * null payload fills in padding, colors, the type badge, the avatar and the texts. An IsSecond
 * payload only adjusts the card's top margin. Taps on the card pass the currently bound item to
 * onReserveClick.
 */
package com.brivonia.swg.androidApp.maintab.clazz

import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemReseveBinding
import com.brivonia.swg.androidApp.util.Screen
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.util.GeneralItemViewHolder
import com.brivonia.swg.shared.viewModel.clazz.ClassViewItem
import kotlinx.coroutines.delay

class ReserveViewHolder(
    lifecycleOwner: LifecycleOwner,
    onReserveClick: (ClassViewItem.Reserve.Item) -> Unit,
    inflater: (Int) -> View
) : RecyclerView.ViewHolder(
    inflater(R.layout.item_reseve)
), GeneralItemViewHolder<ClassViewItem.Reserve.Item, ClassViewItem.Payload> {

    private val binding = ItemReseveBinding.bind(itemView)

    /**
     * The liveData builder runs this loop only while the LiveData has an active observer, so the
     * ticks stop shortly after the owner stops and start again when it is active.
     */
    private val interval: LiveData<Unit> = liveData {
        while (true) {
            delay(1000)
            emit(Unit)
        }
    }

    /**
     * Both the click listener and the timer read this field, so after recycling they act on the
     * newly bound item.
     */
    private lateinit var reservation: ClassViewItem.Reserve.Item

    init {
        binding.cardLayout.setOnClickListener {
            onReserveClick(reservation)
        }
        // Each holder registers its own observer, and it stays registered until the lifecycle
        // owner is destroyed.
        interval.observe(lifecycleOwner) { bindIsAvailable() }
    }

    private fun bindIsAvailable() {
        // A tick can arrive before the first bind, so the method does nothing until an item is
        // stored.
        if (::reservation.isInitialized) {
            with(binding) {
                bellImageView.visibility = if (reservation.canEnter) View.VISIBLE else View.GONE
                availableTextView.bindI18N(reservation.info)
                // This overrides the isCalming color set during a full bind, so availability
                // wins after the first refresh.
                availableTextView.setTextColor(itemView.context.getColor(if (reservation.canEnter) R.color.textBlack else R.color.textGray))
            }
        }
    }

    override fun bind(item: ClassViewItem.Reserve.Item, payload: ClassViewItem.Payload?) {
        reservation = item
        // A non-null payload is a partial update: IsSecond adjusts the margin, and any other
        // payload only replaces the stored item.
        if (payload != null) {
            when (payload) {
                ClassViewItem.Payload.IsSecond -> bindIsSecond(item)
                else -> {}
            }
        } else {
            // The last card gets 20dp left and 10dp right padding, and every other card gets the
            // reverse. Top and bottom padding are kept.
            if (item.isLast) {
                with(binding.rootFrameLayout) { setPadding(Screen.dpToPx(20), paddingTop, Screen.dpToPx(10), paddingBottom) }
            } else {
                with(binding.rootFrameLayout) { setPadding(Screen.dpToPx(10), paddingTop, Screen.dpToPx(20), paddingBottom) }
            }

            bindIsSecond(item)

            val textColor = if (item.isCalming) R.color.textGray else R.color.textBlack

            with(binding) {
                titleTextView.setTextColor(itemView.context.getColor(textColor))
                avatarTextView.setTextColor(itemView.context.getColor(textColor))
                locationTextView.setTextColor(itemView.context.getColor(textColor))
                dateTextView.setTextColor(itemView.context.getColor(textColor))
                timeTextView.setTextColor(itemView.context.getColor(textColor))
                availableTextView.setTextColor(itemView.context.getColor(textColor))
            }

            // This runs right after the color pass, so the availability text takes its color from
            // canEnter rather than isCalming, even on the first bind.
            bindIsAvailable()

            binding.titleTextView.bindI18N(item.courseTitle)
            binding.avatarTextView.bindI18N(item.teacherName)
            binding.typeTextView.bindI18N(item.type.text)

            // The when lists every Type value, so adding a type requires a background here.
            val typeBackground = when (item.type) {
                ClassViewItem.Reserve.Item.Type.Lesson -> R.drawable.bg_reservation_type_lesson
                ClassViewItem.Reserve.Item.Type.Meal -> R.drawable.bg_reservation_type_meal
                ClassViewItem.Reserve.Item.Type.ClassCourse -> R.drawable.bg_reservation_type_class_course
            }

            val typeTextColor =
                if (item.type == ClassViewItem.Reserve.Item.Type.ClassCourse) {
                    android.R.color.white
                } else {
                    R.color.textBlack
                }

            binding.typeTextView.setBackgroundResource(typeBackground)
            binding.typeTextView.setTextColor(itemView.context.getColor(typeTextColor))
            // With no avatar URL, the meal icon drawable is loaded instead, also cropped to a
            // circle.
            item.teacherAvatarUrl?.let {
                Glide.with(itemView.context)
                    .load(it)
                    .circleCrop()
                    .into(binding.avatarImageView)
            } ?: Glide.with(itemView.context)
                .load(ContextCompat.getDrawable(itemView.context, R.drawable.meal_small_icon))
                .circleCrop()
                .into(binding.avatarImageView)
            binding.locationTextView.setText(item.locationInfo.toI18N(itemView.context))
            binding.dateTextView.setText(item.dateInfo.toI18N(itemView.context))
            binding.timeTextView.setText(item.timeInfo.toI18N(itemView.context))
        }
    }

    private fun bindIsSecond(item: ClassViewItem.Reserve.Item) {
        reservation = item
        with(binding.cardLayout) {
            // The cast requires the card's parent to be a FrameLayout. The margin is 27dp when
            // item.isFirst is true and 0 otherwise, and reassigning the params applies it.
            val params = layoutParams as FrameLayout.LayoutParams
            params.topMargin = if (item.isFirst) Screen.dpToPx(27) else 0
            layoutParams = params
        }
    }
}
