// Stand-in for the SWG backend (the real one can't be had here): the in-memory data, seeded from
// seed.json, and the rules that read and change it. StubServer.kt routes the app's HTTP calls here.
package com.brivonia.swg.stub

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/** An error the app shows: a non-2xx status with the body {"code": code}. */
class ApiError(val status: Int, val code: String) : RuntimeException(code)

/** One page of a paged list and the id that the next page starts at (X-Pagination-Next). */
class Page(val items: JsonArray, val next: Long?)

/**
 * A page holds up to this many items; the next page starts at the item after them.
 */
const val PAGE_SIZE = 10
/**
 * Seconds with no zone or fraction; now() truncates to seconds, so nothing is lost when times are
 * written.
 */
private val WIRE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
private fun LocalDateTime.wire() = format(WIRE_TIME)
private val TICKET_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

// ---- seed file ----
/** currentPeople is live data: the people in the branch now (tests change it as people come and go). */
@Serializable class SeedBranch(val id: Int, val name: String, @SerialName("current_people") var currentPeople: Int)
@Serializable class SeedTeacher(val id: Int, val name: String, @SerialName("avatar_url") val avatarUrl: String, val bio: String?)
@Serializable class SeedClassroom(val id: String, val name: String, @SerialName("branch_id") val branchId: Int)
/**
 * The credit of branch -1 is the group lesson credit, which pays for lessons and class courses.
 */
@Serializable class SeedCredit(@SerialName("branch_id") val branchId: Int, val quantity: Float, val ticket: String)
@Serializable class SeedBonus(
    @SerialName("bonus_id") val bonusId: Int, @SerialName("is_infinity") val isInfinity: Boolean, val quantity: Int,
    @SerialName("start_at") val startAt: String, @SerialName("end_at") val endAt: String,
)
/**
 * A program of branch -1 counts in every branch when charge looks for a bonus.
 */
@Serializable class SeedProgram(
    val id: Long, val name: String, @SerialName("branch_id") val branchId: Int, @SerialName("start_at") val startAt: String,
    @SerialName("end_at") val endAt: String, val ticket: String, val bonuses: List<SeedBonus> = emptyList(),
)
@Serializable class SeedMember(
    val id: Long, val name: String, val email: String, val phone: String,
    @SerialName("is_vaccinated_three_times") val vaccinated: Boolean, val credits: List<SeedCredit>,
    val programs: List<SeedProgram>, val settings: JsonObject,
)
/**
 * weekdays use ISO numbers, 1 for Monday to 7 for Sunday, as dayOfWeek.value does.
 */
@Serializable class SeedSlot(val weekdays: List<Int>, val time: String, val minutes: Int)
/**
 * booked adds a fixed number of taken seats to the reservations of every lesson of the course.
 */
@Serializable class SeedCourse(
    val id: Int, val name: String, val classroom: String, val teacher: Int, val description: String, val difficulty: Int?,
    @SerialName("is_circulating_course") val circulating: Boolean = false, @SerialName("max_capacity") val maxCapacity: Int,
    val credit: Int, val booked: Int = 0, val schedule: List<SeedSlot>,
)
@Serializable class SeedLesson(val start: String, val minutes: Int)
/**
 * credit is charged once on joining; lessonCredit becomes the per-lesson price shown, and is never
 * charged.
 */
@Serializable class SeedClassCourse(
    val id: Int, val name: String, val classroom: String, val teacher: Int, val description: String, val difficulty: Int,
    val credit: Int, @SerialName("lesson_credit") val lessonCredit: Int, @SerialName("leave_refund_credit") val leaveRefundCredit: Int,
    @SerialName("max_leave_count") val maxLeaveCount: Int, @SerialName("min_capacity") val minCapacity: Int,
    @SerialName("max_capacity") val maxCapacity: Int, val booked: Int = 0,
    @SerialName("preparation_start_at") val preparationStartAt: String, @SerialName("preparation_end_at") val preparationEndAt: String,
    val members: List<Long> = emptyList(), val lessons: List<SeedLesson>,
)
@Serializable class SeedValue(val name: String, val credit: String)
@Serializable class SeedOption(val name: String, val required: Boolean, val values: List<SeedValue>)
/**
 * A null stock is unlimited; a number is counted down by orders and back up by cancels.
 */
@Serializable class SeedItem(
    val name: String, val description: String, @SerialName("image_url") val imageUrl: String, val credit: String,
    val options: List<SeedOption> = emptyList(), var stock: Int? = null,
)
@Serializable class SeedSection(val name: String, val items: List<SeedItem>)
/**
 * sections names an entry of the store's menus.
 */
@Serializable class SeedPeriod(
    val id: Int, val name: String, @SerialName("start_at") val startAt: String, @SerialName("end_at") val endAt: String,
    val sections: String,
)
@Serializable class SeedStore(
    val id: Int, val name: String, @SerialName("branch_id") val branchId: Int, val periods: List<SeedPeriod>,
    val menus: Map<String, JsonArray>,
)
/**
 * prices are [quantity, price] pairs; a null creditBranchId means the product buys program months.
 */
@Serializable class SeedProduct(
    val id: Int, val name: String, @SerialName("max_quantity") val maxQuantity: Int, val prices: List<List<Int>>,
    @SerialName("credit_branch_id") val creditBranchId: Int? = null,
)
@Serializable class SeedAnnouncement(
    val id: Int, @SerialName("branch_id") val branchId: Int, val title: String, val content: String,
    @SerialName("released_at") val releasedAt: String, @SerialName("updated_at") val updatedAt: String,
)
@Serializable class SeedPayment(
    val id: Int, @SerialName("member_id") val memberId: Long, @SerialName("product_id") val productId: Int,
    val quantity: Int, val amount: Int, val status: String, @SerialName("created_at") val createdAt: String,
)
@Serializable class Seed(
    @SerialName("_note") val note: String = "", val config: JsonObject, val branches: List<SeedBranch>,
    val teachers: List<SeedTeacher>, val classrooms: List<SeedClassroom>, val members: List<SeedMember>,
    val courses: List<SeedCourse>, @SerialName("class_courses") val classCourses: List<SeedClassCourse>,
    val store: SeedStore, val products: List<SeedProduct>, val announcements: List<SeedAnnouncement>,
    val payments: List<SeedPayment>,
)

// ---- live data ----
class Credit(val branchId: Int, var quantity: Float, val ticket: String)
/**
 * isInfinity bonuses are never counted down, so their quantity stays as seeded.
 */
class Bonus(val id: Int, val isInfinity: Boolean, var quantity: Int, val startAt: LocalDateTime, val endAt: LocalDateTime)
class Program(val id: Long, val name: String, val branchId: Int, var startAt: LocalDate, var endAt: LocalDate, val ticket: String, val bonuses: List<Bonus>)
/**
 * fcmToken is set by updateMe.
 */
class Member(
    val id: Long, val name: String, val email: String, val phone: String, val vaccinated: Boolean,
    val credits: MutableList<Credit>, val programs: MutableList<Program>, val settings: MutableMap<String, JsonElement>,
) { var fcmToken: String? = null }

/** A seat (or waitlist place) held by a member, with what it cost: lesson credit (-1) or a circulation bonus. */
class Booking(val memberId: Long, val ticket: String, val amount: Int, val bonus: Bonus? = null)

class Course(
    val id: Int, val name: String, val classroom: SeedClassroom, val teacher: SeedTeacher, val description: String,
    val difficulty: Int?, val circulating: Boolean, val maxCapacity: Int, val credit: Int, val booked: Int,
)
/**
 * Ids start at 1 in creation order: all group lessons by time, then each class course's lessons.
 */
class Lesson(val id: Int, val course: Course, val startAt: LocalDateTime, val endAt: LocalDateTime, val classCourse: ClassCourse?) {
    val reserved = mutableListOf<Booking>()
    val waitlist = mutableListOf<Booking>()
    /** Class members who took leave from this lesson. */
    val left = mutableSetOf<Long>()
}
class ClassCourse(val seed: SeedClassCourse, val course: Course, val preparationStartAt: LocalDateTime, val preparationEndAt: LocalDateTime) {
    val id get() = seed.id
    val members = mutableListOf<Booking>()
    val waitlist = mutableListOf<Booking>()
    /**
     * Leaves used per member, capped by max_leave_count.
     */
    val leaveCounts = mutableMapOf<Long, Int>()
    val lessons = mutableListOf<Lesson>()
    /**
     * Seed booked plus members; waitlist places never count.
     */
    val people get() = seed.booked + members.size
}
class Period(val id: Int, val name: String, val startAt: LocalDateTime, val endAt: LocalDateTime, val sections: List<SeedSection>)
/**
 * taken is keyed by the period's own SeedItem objects, which compare by identity, so a cancel
 * returns stock to the same menu.
 */
class Order(
    val id: Int, val memberId: Long, val period: Period, val serial: String, val ticket: String, var status: String,
    val credit: Float, val customized: Boolean, val withUtensil: Boolean, val note: String, val pickUpTime: String,
    val items: JsonArray, val taken: Map<SeedItem, Int>,
)
class Payment(val id: Int, val memberId: Long, val product: SeedProduct, val quantity: Int, val amount: Int, var status: String, val createdAt: LocalDateTime)
class CreditLog(val id: Long, val memberId: Long, val branchId: Int, val type: String, val at: LocalDateTime, val delta: Float, val remain: Float, val payload: Pair<String, JsonElement>?)
class BonusLog(val id: Long, val bonusId: Int, val type: String, val at: LocalDateTime, val delta: Int)
class SmsRequest(val phone: String, val code: String, val at: LocalDateTime, var used: Boolean = false)

/**
 * Seed times are relative to today, fixed at construction, while now() reads the clock, so a long
 * run drifts away from the seed.
 */
class Backend(seed: Seed, private val today: LocalDate = LocalDate.now()) {
    private val random = SecureRandom()
    private val config = seed.config
    val branches = seed.branches
    private val store = seed.store
    private val products = seed.products
    val announcements = seed.announcements.toMutableList()
    val members: List<Member>
    private val lessons = mutableListOf<Lesson>()
    private val classCourses = mutableListOf<ClassCourse>()
    private val periods: List<Period>
    val orders = mutableListOf<Order>()
    private val payments = mutableListOf<Payment>()
    private val creditLogs = mutableListOf<CreditLog>()
    private val bonusLogs = mutableListOf<BonusLog>()
    private val tokens = mutableMapOf<String, Long>()
    private val smsByNonce = mutableMapOf<String, SmsRequest>()
    private val smsTimes = mutableMapOf<String, MutableList<LocalDateTime>>()
    /** Last SMS code per phone, for tests (the code is printed on the console instead of sent). */
    val lastSmsCode = mutableMapOf<String, String>()
    /**
     * Shared by credit and bonus logs, so ids in both logs rise with time and serve as page ids.
     */
    private var logIds = 0L

    /**
     * Truncated to seconds to match the wire format, which has no fraction.
     */
    private fun now(): LocalDateTime = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS)

    /** Seed times: "+N HH:mm" = N days from the start day at HH:mm, "-N" = N days back at 00:00. */
    private fun rel(s: String): LocalDateTime {
        val parts = s.trim().split(" ")
        val day = today.plusDays(parts[0].removePrefix("+").toLong())
        return day.atTime(if (parts.size > 1) LocalTime.parse(parts[1]) else LocalTime.MIDNIGHT)
    }

    /**
     * 36^20 possible tickets; repeats are not checked.
     */
    private fun ticket() = String(CharArray(20) { TICKET_CHARS[random.nextInt(TICKET_CHARS.length)] })

    init {
        val teachers = seed.teachers.associateBy { it.id }
        val rooms = seed.classrooms.associateBy { it.id }
        members = seed.members.map { m ->
            Member(
                m.id, m.name, m.email, m.phone, m.vaccinated,
                m.credits.map { Credit(it.branchId, it.quantity, it.ticket) }.toMutableList(),
                m.programs.map { p ->
                    Program(p.id, p.name, p.branchId, rel(p.startAt).toLocalDate(), rel(p.endAt).toLocalDate(), p.ticket,
                        p.bonuses.map { Bonus(it.bonusId, it.isInfinity, it.quantity, rel(it.startAt), rel(it.endAt)) })
                }.toMutableList(),
                m.settings.toMutableMap(),
            )
        }
        // An init log at each bonus's start with its seeded quantity gives the bonus log its
        // starting balance.
        for (b in members.flatMap { it.programs }.flatMap { it.bonuses }) {
            bonusLogs += BonusLog(++logIds, b.id, "init", b.startAt, b.quantity)
        }
        val groupLessons = mutableListOf<Pair<Course, LocalDateTime>>()
        val minutes = mutableMapOf<Pair<Course, LocalDateTime>, Int>()
        for (c in seed.courses) {
            val course = Course(c.id, c.name, rooms.getValue(c.classroom), teachers.getValue(c.teacher), c.description,
                c.difficulty, c.circulating, c.maxCapacity, c.credit, c.booked)
            // Group lessons run from yesterday to 13 days ahead, 15 days in all.
            for (day in -1L..13L) {
                val date = today.plusDays(day)
                for (slot in c.schedule.filter { date.dayOfWeek.value in it.weekdays }) {
                    val key = course to date.atTime(LocalTime.parse(slot.time))
                    groupLessons += key
                    minutes[key] = slot.minutes
                }
            }
        }
        // Sorting by start, then by course id, makes lesson ids follow time, so the same seed and
        // start day give the same ids.
        groupLessons.sortedWith(compareBy({ it.second }, { it.first.id })).forEach { key ->
            lessons += Lesson(lessons.size + 1, key.first, key.second, key.second.plusMinutes(minutes.getValue(key).toLong()), null)
        }
        for (c in seed.classCourses) {
            // Class-course lessons carry lessonCredit as their price and are never circulating.
            val course = Course(c.id, c.name, rooms.getValue(c.classroom), teachers.getValue(c.teacher), c.description,
                c.difficulty, false, c.maxCapacity, c.lessonCredit, c.booked)
            val cc = ClassCourse(c, course, rel(c.preparationStartAt), rel(c.preparationEndAt))
            c.lessons.map { rel(it.start) to it.minutes }.sortedBy { it.first }.forEach { (start, min) ->
                val lesson = Lesson(lessons.size + 1, course, start, start.plusMinutes(min.toLong()), cc)
                lessons += lesson
                cc.lessons += lesson
            }
            // Seeded members get a booking priced at the course credit without being charged;
            // cancelling refunds that amount.
            c.members.forEach { cc.members += Booking(it, ticket(), c.credit) }
            classCourses += cc
        }
        periods = store.periods.map { p ->
            // Each period gets its own copy of its menu, so stock is counted per period.
            val sections = Json.decodeFromJsonElement<List<SeedSection>>(store.menus.getValue(p.sections))
            Period(p.id, p.name, rel(p.startAt), rel(p.endAt), sections)
        }
        for (p in seed.payments) {
            // An unknown product id throws NoSuchElementException, which stops construction.
            payments += Payment(p.id, p.memberId, products.first { it.id == p.productId }, p.quantity, p.amount, p.status, rel(p.createdAt))
        }
    }

    /**
     * A missing key or a non-integer value throws, not as an ApiError.
     */
    private fun configInt(key: String) = config.getValue(key).jsonPrimitive.int

    // ---- auth ----
    fun requestSms(phone: String): JsonObject {
        // "+" then 6 to 15 digits, e.g. "+12345678"; the phone must match a member's exactly.
        if (!Regex("\\+\\d{6,15}").matches(phone)) throw ApiError(400, "WRONG_PHONE_FORMAT_ERROR")
        if (members.none { it.phone == phone }) throw ApiError(404, "USER_NOT_REGISTERED_ERROR")
        val now = now()
        // Keeps only sends from the last minute, so five per minute are allowed; refused requests
        // are not recorded.
        val recent = smsTimes.getOrPut(phone) { mutableListOf() }.apply { removeAll { it.isBefore(now.minusMinutes(1)) } }
        if (recent.size >= 5) throw ApiError(429, "TOO_MANY_SMS_REQUEST_ERROR")
        recent += now
        // Six digits with leading zeros kept, e.g. "042917".
        val code = (0 until 6).map { random.nextInt(10) }.joinToString("")
        val nonce = (0 until 16).joinToString("") { "%02x".format(random.nextInt(256)) }
        smsByNonce[nonce] = SmsRequest(phone, code, now)
        lastSmsCode[phone] = code
        println("[SWG stand-in] SMS to $phone: verification code $code")
        return buildJsonObject { put("nonce", nonce) }
    }

    fun verifySms(nonce: String, code: String): JsonObject {
        val sms = smsByNonce[nonce]
        // A wrong code does not use up the nonce, so the user can retry; unknown, used and wrong
        // all give the same error.
        if (sms == null || sms.used || sms.code != code) throw ApiError(400, "SMS_WRONG_CODE_ERROR")
        // Checked only after the code matches: a code expires 5 minutes after its request.
        if (sms.at.plusMinutes(5).isBefore(now())) throw ApiError(400, "SMS_CODE_EXPIRED_ERROR")
        // Single use: a second verify with the same nonce fails.
        sms.used = true
        val token = (0 until 24).joinToString("") { "%02x".format(random.nextInt(256)) }
        // Tokens never expire; only logout removes one.
        tokens[token] = members.first { it.phone == sms.phone }.id
        return buildJsonObject { put("token", token) }
    }

    /**
     * A null or unknown token gives null.
     */
    fun memberOf(token: String?): Member? = tokens[token]?.let { id -> members.first { it.id == id } }

    fun logout(token: String) { tokens.remove(token) }

    // ---- me ----
    fun me(m: Member) = buildJsonObject {
        put("credits", JsonArray(m.credits.map { c ->
            buildJsonObject { put("branch_id", c.branchId); put("quantity", c.quantity); put("ticket", c.ticket) }
        }))
        put("email", m.email)
        put("id", m.id)
        put("name", m.name)
        put("phone", m.phone)
        put("programs", JsonArray(m.programs.map { p ->
            buildJsonObject {
                put("id", p.id); put("start_at", p.startAt.toString()); put("end_at", p.endAt.toString())
                put("ticket", p.ticket); put("branch_id", p.branchId); put("name", p.name)
                put("bonuses", JsonArray(p.bonuses.map { b ->
                    buildJsonObject {
                        put("bonus_id", b.id); put("is_infinity", b.isInfinity); put("quantity", b.quantity)
                        put("start_at", b.startAt.wire()); put("end_at", b.endAt.wire())
                    }
                }))
            }
        }))
        put("is_vaccinated_three_times", m.vaccinated)
        put("settings", JsonObject(m.settings))
    }

    fun updateMe(m: Member, body: JsonObject) {
        // fcm_token must be a JSON string; otherwise this gives 400 and the stored token is kept.
        m.fcmToken = body.str("fcm_token")
    }

    fun updateSettings(m: Member, body: JsonObject) {
        // Every key is checked before any is stored, so one bad key changes nothing.
        for ((key, value) in body) {
            // custom_meal_note takes a string or null; other keys must already exist and take only
            // JSON true or false, so new keys are refused.
            val ok = when (key) {
                "custom_meal_note" -> value is JsonNull || (value is JsonPrimitive && value.isString)
                in m.settings.keys -> value is JsonPrimitive && !value.isString && value.booleanOrNull != null
                else -> false
            }
            if (!ok) throw ApiError(400, "INVALID_PARAMETER_ERROR")
        }
        m.settings.putAll(body)
    }

    // ---- plain lists ----
    fun branches() = JsonArray(branches.map { b ->
        buildJsonObject { put("id", b.id); put("name", b.name); put("current_people", b.currentPeople) }
    })

    fun config() = config

    /**
     * Newest release first; pages are keyed by announcement id.
     */
    fun announcements(nextId: Long?) = page(announcements.sortedByDescending { rel(it.releasedAt) }, nextId, { it.id.toLong() }) { a ->
        buildJsonObject {
            put("id", a.id); put("branch_id", a.branchId); put("title", a.title); put("content", a.content)
            put("released_at", rel(a.releasedAt).wire()); put("updated_at", rel(a.updatedAt).wire())
        }
    }

    fun products() = JsonArray(products.map { productJson(it) })

    private fun productJson(p: SeedProduct) = buildJsonObject {
        put("id", p.id); put("name", p.name); put("max_quantity", p.maxQuantity)
        put("prices", JsonArray(p.prices.map { pair -> JsonArray(pair.map { JsonPrimitive(it) }) }))
    }

    fun user(m: Member, phone: String): JsonObject {
        val target = members.find { it.phone == phone } ?: throw ApiError(404, "USER_NOT_FOUND_ERROR")
        if (target === m) throw ApiError(400, "TARGET_USER_IS_SELF_ERROR")
        return buildJsonObject { put("name", target.name) }
    }

    private fun <T> page(all: List<T>, nextId: Long?, id: (T) -> Long, json: (T) -> JsonElement): Page {
        // With 25 items, no nextId gives items 1-10 and the 11th item's id; that id gives 11-20
        // and the 21st's id; then 21-25 and null. An unknown nextId gives an empty page.
        val start = if (nextId == null) 0 else all.indexOfFirst { id(it) == nextId }.let { if (it < 0) all.size else it }
        return Page(JsonArray(all.drop(start).take(PAGE_SIZE).map(json)), all.getOrNull(start + PAGE_SIZE)?.let(id))
    }

    // ---- credits and logs ----
    private fun credit(m: Member, branchId: Int) = m.credits.find { it.branchId == branchId }
        ?: Credit(branchId, 0f, ticket()).also { m.credits += it }

    /**
     * remain is read after the balance change, so callers change the quantity first and log after.
     */
    private fun creditLog(m: Member, branchId: Int, type: String, delta: Float, payload: Pair<String, JsonElement>?) {
        creditLogs += CreditLog(++logIds, m.id, branchId, type, now(), delta, credit(m, branchId).quantity, payload)
    }

    /**
     * Newest first: logs are appended in id order and reversed.
     */
    fun creditLogs(m: Member, branchId: Int, nextId: Long?) =
        page(creditLogs.filter { it.memberId == m.id && it.branchId == branchId }.reversed(), nextId, { it.id }) { l ->
            buildJsonObject {
                put("type", l.type); put("timestamp", l.at.wire())
                put("delta_quantity", l.delta); put("remain_quantity", l.remain)
                l.payload?.let { put(it.first, it.second) }
            }
        }

    fun bonusLogs(m: Member, bonusId: Int, nextId: Long?): Page {
        // Only bonuses in the member's own programs; any other gives 404.
        if (m.programs.none { p -> p.bonuses.any { it.id == bonusId } }) throw ApiError(404, "BONUS_NOT_FOUND_ERROR")
        return page(bonusLogs.filter { it.bonusId == bonusId }.reversed(), nextId, { it.id }) { l ->
            buildJsonObject { put("type", l.type); put("delta_quantity", l.delta); put("timestamp", l.at.wire()) }
        }
    }

    fun shareCredit(m: Member, body: JsonObject): JsonObject {
        val branchId = body.int("branch_id")
        val quantity = body.int("quantity")
        val target = members.find { it.phone == body.str("phone") } ?: throw ApiError(404, "USER_NOT_FOUND_ERROR")
        if (target === m) throw ApiError(400, "TARGET_USER_IS_SELF_ERROR")
        // Checked after the target lookup, so an unknown phone wins over a bad quantity.
        if (quantity <= 0) throw ApiError(400, "INVALID_PARAMETER_ERROR")
        // credit() adds a zero credit with a new ticket for a branch the member lacks, so a
        // refused share can still leave one.
        val from = credit(m, branchId)
        if (from.quantity < quantity) throw ApiError(400, "NO_CREDIT_ERROR")
        from.quantity -= quantity
        credit(target, branchId).quantity += quantity
        // Logged after both balances change, so each remain is current.
        creditLog(m, branchId, "transfer_out", -quantity.toFloat(), "target_user" to userRef(target))
        creditLog(target, branchId, "transfer_in", quantity.toFloat(), "target_user" to userRef(m))
        return buildJsonObject { put("delta_quantity", -quantity.toFloat()); put("remain_quantity", from.quantity) }
    }

    private fun userRef(m: Member) = buildJsonObject { put("id", m.id); put("name", m.name); put("phone", m.phone) }

    // ---- lessons ----
    private fun peopleIn(l: Lesson) = l.classCourse?.let { it.people - l.left.size } ?: (l.course.booked + l.reserved.size)
    /**
     * Class-course lessons share the course's waitlist.
     */
    private fun waitlistOf(l: Lesson) = l.classCourse?.waitlist ?: l.waitlist
    /**
     * A member on leave from a lesson is not a member of that lesson.
     */
    private fun isClassMember(l: Lesson, id: Long) = l.classCourse?.members?.any { it.memberId == id } == true && id !in l.left

    /** True when the member holds a seat or a waitlist place in the lesson. */
    private fun occupies(l: Lesson, id: Long) =
        l.reserved.any { it.memberId == id } || waitlistOf(l).any { it.memberId == id } || isClassMember(l, id)

    /**
     * Negative once t has passed.
     */
    private fun secondsUntil(t: LocalDateTime) = ChronoUnit.SECONDS.between(now(), t)

    private fun courseJson(l: Lesson) = buildJsonObject {
        val c = l.course
        val cc = l.classCourse
        put("id", c.id); put("name", c.name); put("classroom", classroomJson(c.classroom)); put("description", c.description)
        put("difficulty", c.difficulty); put("is_circulating_course", c.circulating); put("max_capacity", c.maxCapacity)
        // preparation_end_at is null for group lessons.
        put("teacher", teacherJson(c.teacher)); put("preparation_end_at", cc?.preparationEndAt?.wire())
        put("waitlist_people", waitlistOf(l).size)
        if (cc != null) {
            put("preparation_start_at", cc.preparationStartAt.wire()); put("min_capacity", cc.seed.minCapacity)
            put("max_leave_count", cc.seed.maxLeaveCount); put("leave_refund_credit", cc.seed.leaveRefundCredit)
            put("lesson_credit", cc.seed.lessonCredit)
        }
    }

    private fun classroomJson(r: SeedClassroom) = buildJsonObject { put("id", r.id); put("name", r.name); put("branch_id", r.branchId) }
    private fun teacherJson(t: SeedTeacher) = buildJsonObject {
        put("id", t.id); put("name", t.name); put("avatar_url", t.avatarUrl); put("bio", t.bio)
    }

    /** The member's place in a lesson: is_class_member, is_waitlist, waitlist_no, leave_count; null when none. */
    private fun placeJson(l: Lesson, id: Long): JsonObject? {
        val waitNo = waitlistOf(l).indexOfFirst { it.memberId == id } + 1
        val member = isClassMember(l, id)
        // Null when the member has no seat, no waitlist place and no class membership.
        if (!member && waitNo == 0 && l.reserved.none { it.memberId == id }) return null
        return buildJsonObject {
            put("is_class_member", member); put("is_waitlist", waitNo > 0)
            if (waitNo > 0) put("waitlist_no", waitNo)
            if (member) put("leave_count", l.classCourse!!.leaveCounts[id] ?: 0)
        }
    }

    private fun lessonJson(l: Lesson, m: Member) = buildJsonObject {
        val people = peopleIn(l)
        val place = placeJson(l, m.id)
        put("id", l.id); put("course", courseJson(l)); put("current_people", people)
        put("start_at", l.startAt.wire()); put("end_at", l.endAt.wire())
        // Popular at 80% full in integer math: max 20 is popular from 16 people. peopleIn counts
        // reservations plus seed booked, or class people minus leaves; waitlists never count.
        put("is_reserved", place != null); put("is_popular", people * 5 >= l.course.maxCapacity * 4)
        put("credit", l.course.credit); put("is_class_course", l.classCourse != null)
        if (place != null) put("reservation", place)
        put("waitlist_people", waitlistOf(l).size)
    }

    /**
     * GET /lessons: lessons not yet over, by start time. Class-course lessons are listed only when
     * asked for by course_id (they can't be reserved one by one).
     */
    fun lessons(m: Member, q: Map<String, String>): Page {
        // week_no such as "1,3,5", with Monday 1; unparseable parts are dropped, and if none
        // remain the filter is off.
        val weekdays = q["week_no"]?.split(",")?.mapNotNull { it.trim().toIntOrNull() }?.toSet()?.takeIf { it.isNotEmpty() }
        val branchId = q["branch_id"]?.toIntOrNull()
        val courseId = q["course_id"]?.toIntOrNull()
        val circulating = q["is_circulating_course"] == "true"
        val name = q["name"].orEmpty().trim()
        val now = now()
        // endAt after now keeps lessons already under way.
        val list = lessons.filter { l ->
            l.endAt.isAfter(now) &&
                (if (courseId != null) l.course.id == courseId else l.classCourse == null) &&
                (weekdays == null || l.startAt.dayOfWeek.value in weekdays) &&
                (branchId == null || l.course.classroom.branchId == branchId) &&
                (!circulating || l.course.circulating) &&
                (name.isEmpty() || l.course.name.contains(name, ignoreCase = true) || l.course.teacher.name.contains(name, ignoreCase = true))
        }.sortedWith(compareBy({ it.startAt }, { it.id }))
        return page(list, q["next_id"]?.toLongOrNull(), { it.id.toLong() }) { lessonJson(it, m) }
    }

    private fun lesson(id: Int) = lessons.find { it.id == id } ?: throw ApiError(404, "LESSON_NOT_FOUND_ERROR")

    fun lesson(m: Member, id: Int) = lessonJson(lesson(id), m)

    /**
     * Only the member's lessons that are not yet over count.
     */
    private fun checkCollide(m: Member, targets: List<Lesson>) {
        val mine = lessons.filter { it.endAt.isAfter(now()) && occupies(it, m.id) }
        // Ranges overlap when each starts before the other ends, so 10:00-11:00 and 11:00-12:00
        // don't collide; a target never collides with itself.
        if (targets.any { t -> mine.any { o -> o !== t && o.startAt.isBefore(t.endAt) && t.startAt.isBefore(o.endAt) } })
            throw ApiError(409, "LESSON_COLLIDE_ERROR")
    }

    /** Takes a group lesson's price: a circulation bonus first on a circulating course, else lesson credit (-1). */
    private fun charge(m: Member, l: Lesson): Booking {
        val price = l.course.credit
        val now = now()
        // The bonus must be in force (start and end inclusive), on a program of the lesson's
        // branch or of branch -1, and be unlimited or hold at least 2 and at least the price; the
        // first in program order wins. Quantity 3 at price 2 leaves 1; quantity 1 falls back to
        // lesson credit.
        val bonus = if (!l.course.circulating) null else m.programs
            .filter { it.branchId == l.course.classroom.branchId || it.branchId == -1 }
            .flatMap { it.bonuses }
            .firstOrNull { !now.isBefore(it.startAt) && !now.isAfter(it.endAt) && (it.isInfinity || (it.quantity >= 2 && it.quantity >= price)) }
        if (bonus != null) {
            if (!bonus.isInfinity) bonus.quantity -= price
            return Booking(m.id, ticket(), price, bonus)
        }
        // Credit -1 is created if missing, even when the charge is then refused.
        val credit = credit(m, -1)
        if (credit.quantity < price) throw ApiError(400, "NO_CREDIT_ERROR")
        credit.quantity -= price
        return Booking(m.id, ticket(), price)
    }

    private fun refund(m: Member, b: Booking) {
        // Goes back to where it was paid from; an unlimited bonus is unchanged.
        if (b.bonus == null) credit(m, -1).quantity += b.amount
        else if (!b.bonus.isInfinity) b.bonus.quantity += b.amount
    }

    /** Writes the log of a group-lesson booking taken (sign -1) or given back (+1), in the credit or bonus log it was paid from. */
    private fun logBooking(m: Member, l: Lesson, b: Booking, type: String, sign: Int) {
        // Bonus logs use the fixed reserve and cancel_reserve types; the credit log embeds the
        // lesson as it is after the change.
        if (b.bonus != null) bonusLogs += BonusLog(++logIds, b.bonus.id, if (sign < 0) "reserve" else "cancel_reserve", now(), sign * b.amount)
        else creditLog(m, -1, type, sign * b.amount.toFloat(), "lesson" to lessonJson(l, m))
    }

    private fun checkGroupLesson(m: Member, l: Lesson) {
        if (l.classCourse != null) throw ApiError(400, "LESSON_IS_CLASS_COURSE_ERROR")
        if (occupies(l, m.id)) throw ApiError(409, "LESSON_ALREADY_RESERVED_ERROR")
        // Thresholds are in seconds before start; less time left than that refuses.
        if (secondsUntil(l.startAt) < configInt("GROUP_COURSE_RESERVE_TIME_THRESHOLD")) throw ApiError(400, "LESSON_TOO_SOON_ERROR")
    }

    private fun checkCancelTime(l: Lesson) {
        if (secondsUntil(l.startAt) < configInt("GROUP_COURSE_CANCEL_RESERVE_TIME_THRESHOLD")) throw ApiError(400, "LESSON_TOO_SOON_ERROR")
    }

    fun reserveLesson(m: Member, id: Int) {
        val l = lesson(id)
        // All checks come before charge, so a refused reservation costs nothing.
        checkGroupLesson(m, l)
        if (peopleIn(l) >= l.course.maxCapacity) throw ApiError(409, "NO_CAPACITY_ERROR")
        checkCollide(m, listOf(l))
        val b = charge(m, l)
        l.reserved += b
        logBooking(m, l, b, "reserve", -1)
    }

    fun waitlistLesson(m: Member, id: Int) {
        val l = lesson(id)
        // Class-course lessons are waitlisted as a whole course.
        if (l.classCourse != null) return waitlistClassCourse(m, l.classCourse.id)
        checkGroupLesson(m, l)
        if (peopleIn(l) < l.course.maxCapacity) throw ApiError(409, "LESSON_NOT_FULL_ERROR")
        checkCollide(m, listOf(l))
        val b = charge(m, l)
        l.waitlist += b
        logBooking(m, l, b, "join_waitlist_lesson", -1)
    }

    /** A class member's cancel of one of the class-course lessons cancels the class-course reservation. */
    fun cancelLesson(m: Member, id: Int) {
        val l = lesson(id)
        if (l.classCourse != null) {
            if (!isClassMember(l, m.id)) throw ApiError(404, "RESERVATION_NOT_FOUND_ERROR")
            return cancelClassCourse(m, l.classCourse.id)
        }
        // Looked up before the time check, so someone without a seat gets 404 rather than
        // too-soon.
        val b = l.reserved.find { it.memberId == m.id } ?: throw ApiError(404, "RESERVATION_NOT_FOUND_ERROR")
        checkCancelTime(l)
        l.reserved -= b
        refund(m, b)
        // Waitlisted members paid when they joined, so they just move up into the free seats.
        while (l.waitlist.isNotEmpty() && peopleIn(l) < l.course.maxCapacity) l.reserved += l.waitlist.removeAt(0)
        // Logged after promotions; promoted members get no log, since their charge was logged when
        // they joined.
        logBooking(m, l, b, "cancel_reserve", 1)
    }

    fun cancelWaitlistLesson(m: Member, id: Int) {
        val l = lesson(id)
        if (l.classCourse != null) return cancelWaitlistClassCourse(m, l.classCourse.id)
        val b = l.waitlist.find { it.memberId == m.id } ?: throw ApiError(404, "RESERVATION_NOT_FOUND_ERROR")
        checkCancelTime(l)
        l.waitlist -= b
        refund(m, b)
        logBooking(m, l, b, "leave_waitlist_lesson", 1)
    }

    /** POST /lessons/{id}/leave: a class member skips one lesson after preparation end, up to max_leave_count, for leave_refund_credit back. */
    fun leaveLesson(m: Member, id: Int) {
        val l = lesson(id)
        val cc = l.classCourse
        // isClassMember is false once on leave, so a second leave from the same lesson gives 404.
        if (cc == null || !isClassMember(l, m.id)) throw ApiError(404, "RESERVATION_NOT_FOUND_ERROR")
        if (now().isBefore(cc.preparationEndAt)) throw ApiError(400, "PREPARATION_NOT_ENDED_ERROR")
        checkCancelTime(l)
        val count = cc.leaveCounts[m.id] ?: 0
        if (count >= cc.seed.maxLeaveCount) throw ApiError(409, "LEAVE_COUNT_EXCEEDED_ERROR")
        cc.leaveCounts[m.id] = count + 1
        l.left += m.id
        // The refund is leave_refund_credit, not the lesson price.
        credit(m, -1).quantity += cc.seed.leaveRefundCredit
        creditLog(m, -1, "leave_lesson", cc.seed.leaveRefundCredit.toFloat(), "lesson" to lessonJson(l, m))
    }

    fun reservations(m: Member) = JsonArray(lessons.filter { it.endAt.isAfter(now()) && occupies(it, m.id) }
        .sortedWith(compareBy({ it.startAt }, { it.id })).map { l ->
            val place = placeJson(l, m.id)!!
            // A class member's one booking serves every lesson, so all of them show the same
            // ticket.
            val booking = (l.reserved + waitlistOf(l) + (l.classCourse?.members ?: emptyList())).first { it.memberId == m.id }
            buildJsonObject {
                put("ticket", booking.ticket); put("lesson", lessonJson(l, m))
                place["waitlist_no"]?.let { put("waitlist_no", it) }
                put("is_class_member", place.getValue("is_class_member")); put("is_waitlist", place.getValue("is_waitlist"))
                place["leave_count"]?.let { put("leave_count", it) }
            }
        })

    /** Waitlist places that can no longer turn into seats are given back (lesson started, class-course preparation over). */
    fun settle() {
        val now = now()
        // Group waitlists end at lesson start, class-course waitlists at preparation end; each
        // place is refunded and logged.
        for (l in lessons.filter { it.classCourse == null && it.waitlist.isNotEmpty() && !now.isBefore(it.startAt) }) {
            // Iterates over a copy, since places are removed inside the loop.
            for (b in l.waitlist.toList()) {
                val m = members.first { it.id == b.memberId }
                l.waitlist -= b
                refund(m, b)
                logBooking(m, l, b, "leave_waitlist_lesson", 1)
            }
        }
        for (cc in classCourses.filter { it.waitlist.isNotEmpty() && !now.isBefore(it.preparationEndAt) }) {
            for (b in cc.waitlist.toList()) {
                val m = members.first { it.id == b.memberId }
                cc.waitlist -= b
                // Class-course bookings are always paid in credit, so the refund goes straight
                // there.
                credit(m, -1).quantity += b.amount
                creditLog(m, -1, "leave_waitlist_class_course", b.amount.toFloat(), "class_course" to classCourseJson(cc, m))
            }
        }
    }

    // ---- class courses ----
    private fun classCourseJson(cc: ClassCourse, m: Member) = buildJsonObject {
        val s = cc.seed
        val waitNo = cc.waitlist.indexOfFirst { it.memberId == m.id } + 1
        put("id", s.id); put("name", s.name); put("classroom", classroomJson(cc.course.classroom)); put("credit", s.credit)
        put("current_people", cc.people); put("description", s.description); put("difficulty", s.difficulty)
        put("is_reserved", cc.members.any { it.memberId == m.id }); put("is_waitlist", waitNo > 0)
        // maxOf and minOf throw for a class course without lessons, so each needs at least one.
        put("lesson_end_at", cc.lessons.maxOf { it.endAt }.wire()); put("lesson_start_at", cc.lessons.minOf { it.startAt }.wire())
        put("lessons", JsonArray(cc.lessons.map { l ->
            buildJsonObject { put("id", l.id); put("start_at", l.startAt.wire()); put("end_at", l.endAt.wire()) }
        }))
        put("teacher", teacherJson(cc.course.teacher)); put("max_capacity", s.maxCapacity); put("min_capacity", s.minCapacity)
        put("preparation_end_at", cc.preparationEndAt.wire()); put("preparation_start_at", cc.preparationStartAt.wire())
        put("waitlist_people", cc.waitlist.size)
        if (waitNo > 0) put("waitlist_no", waitNo)
        put("max_leave_count", s.maxLeaveCount); put("leave_refund_credit", s.leaveRefundCredit); put("lesson_credit", s.lessonCredit)
    }

    fun classCourses(m: Member, query: String, nextId: Long?): Page {
        val now = now()
        val list = classCourses.filter { cc ->
            cc.lessons.maxOf { it.endAt }.isAfter(now) &&
                (query.isBlank() || cc.seed.name.contains(query.trim(), ignoreCase = true) ||
                    cc.course.teacher.name.contains(query.trim(), ignoreCase = true))
        }.sortedWith(compareBy({ it.lessons.minOf { l -> l.startAt } }, { it.id }))
        return page(list, nextId, { it.id.toLong() }) { classCourseJson(it, m) }
    }

    /**
     * An unknown id gives LESSON_NOT_FOUND_ERROR, as for lessons.
     */
    private fun classCourse(id: Int) = classCourses.find { it.id == id } ?: throw ApiError(404, "LESSON_NOT_FOUND_ERROR")

    fun classCourse(m: Member, id: Int) = classCourseJson(classCourse(id), m)

    /** Reservations and waitlists change only between preparation start and end. */
    private fun checkPreparing(cc: ClassCourse) {
        // The window includes its start and excludes its end.
        val now = now()
        if (now.isBefore(cc.preparationStartAt)) throw ApiError(400, "PREPARATION_NOT_STARTED_ERROR")
        if (!now.isBefore(cc.preparationEndAt)) throw ApiError(400, "PREPARATION_ENDED_ERROR")
    }

    private fun joinClassCourse(m: Member, id: Int, waitlist: Boolean) {
        val cc = classCourse(id)
        checkPreparing(cc)
        // A member holds either a seat or a waitlist place, never both.
        if (cc.members.any { it.memberId == m.id } || cc.waitlist.any { it.memberId == m.id }) throw ApiError(409, "LESSON_ALREADY_RESERVED_ERROR")
        val full = cc.people >= cc.seed.maxCapacity
        if (!waitlist && full) throw ApiError(409, "NO_CAPACITY_ERROR")
        if (waitlist && !full) throw ApiError(409, "LESSON_NOT_FULL_ERROR")
        // Every lesson of the course is checked against the member's other lessons.
        checkCollide(m, cc.lessons)
        val credit = credit(m, -1)
        // The full course credit is paid at once, for a seat or a waitlist place alike.
        if (credit.quantity < cc.seed.credit) throw ApiError(400, "NO_CREDIT_ERROR")
        credit.quantity -= cc.seed.credit
        (if (waitlist) cc.waitlist else cc.members) += Booking(m.id, ticket(), cc.seed.credit)
        creditLog(m, -1, if (waitlist) "join_waitlist_class_course" else "reserve_class_course", -cc.seed.credit.toFloat(),
            "class_course" to classCourseJson(cc, m))
    }

    private fun quitClassCourse(m: Member, id: Int, waitlist: Boolean) {
        val cc = classCourse(id)
        val list = if (waitlist) cc.waitlist else cc.members
        // Found before the window check, so 404 wins over a closed window.
        val b = list.find { it.memberId == m.id } ?: throw ApiError(404, "RESERVATION_NOT_FOUND_ERROR")
        checkPreparing(cc)
        list -= b
        credit(m, -1).quantity += b.amount
        // Waitlisted members paid on joining, so they move up without a charge or a log.
        while (cc.waitlist.isNotEmpty() && cc.people < cc.seed.maxCapacity) cc.members += cc.waitlist.removeAt(0)
        creditLog(m, -1, if (waitlist) "leave_waitlist_class_course" else "cancel_reserve_class_course", b.amount.toFloat(),
            "class_course" to classCourseJson(cc, m))
    }

    fun reserveClassCourse(m: Member, id: Int) = joinClassCourse(m, id, waitlist = false)
    fun waitlistClassCourse(m: Member, id: Int) = joinClassCourse(m, id, waitlist = true)
    fun cancelClassCourse(m: Member, id: Int) = quitClassCourse(m, id, waitlist = false)
    fun cancelWaitlistClassCourse(m: Member, id: Int) = quitClassCourse(m, id, waitlist = true)

    // ---- meals ----
    /**
     * Periods still to come, with their menus; sold-out items are left out of the menu, and so are
     * sections with none left (a period sold out of everything has no sections).
     */
    fun mealPeriods(storeId: Int): JsonArray {
        if (storeId != store.id) throw ApiError(404, "STORE_NOT_FOUND_ERROR")
        val now = now()
        return JsonArray(periods.filter { it.endAt.isAfter(now) }.sortedBy { it.startAt }.map { p ->
            buildJsonObject {
                put("id", p.id); put("name", p.name); put("start_at", p.startAt.wire()); put("end_at", p.endAt.wire())
                put("menu", buildJsonObject {
                    // A null stock counts as available; sections with no item left are dropped.
                    val left = p.sections.map { s -> s to s.items.filter { (it.stock ?: 1) > 0 } }.filter { it.second.isNotEmpty() }
                    put("sections", JsonArray(left.map { (s, items) ->
                        buildJsonObject {
                            put("name", s.name)
                            put("items", JsonArray(items.map { i ->
                                buildJsonObject {
                                    put("name", i.name); put("description", i.description); put("image_url", i.imageUrl)
                                    put("credit", i.credit)
                                    put("options", JsonArray(i.options.map { o ->
                                        buildJsonObject {
                                            put("name", o.name); put("required", o.required)
                                            put("values", JsonArray(o.values.map { v -> buildJsonObject { put("name", v.name); put("credit", v.credit) } }))
                                        }
                                    }))
                                }
                            }))
                        }
                    }))
                })
            }
        })
    }

    private fun orderJson(o: Order) = buildJsonObject {
        put("id", o.id); put("serial", o.serial); put("status", o.status); put("ticket_id", o.ticket); put("credit", o.credit)
        put("is_customized", o.customized)
        put("detail", buildJsonObject { put("note", o.note); put("estimated_pick_up_time", o.pickUpTime); put("items", o.items) })
        put("period", buildJsonObject {
            put("start_at", o.period.startAt.wire()); put("end_at", o.period.endAt.wire())
            put("store", buildJsonObject { put("name", store.name) })
        })
    }

    fun createOrder(m: Member, body: JsonObject): JsonObject {
        val period = periods.find { it.id == body.int("period_id") } ?: throw ApiError(404, "MEAL_PERIOD_NOT_FOUND_ERROR")
        // Orders close when the period starts.
        if (!now().isBefore(period.startAt)) throw ApiError(400, "MEAL_PERIOD_CLOSED_ERROR")
        val wanted = (body["items"] as? JsonArray ?: throw ApiError(400, "INVALID_PARAMETER_ERROR")).map { it.jsonObject }
        if (wanted.isEmpty()) throw ApiError(400, "INVALID_PARAMETER_ERROR")
        val menu = period.sections.flatMap { it.items }
        val taken = mutableMapOf<SeedItem, Int>()
        var total = 0f
        val items = JsonArray(wanted.map { w ->
            val item = menu.find { it.name == w.str("name") } ?: throw ApiError(400, "MEAL_ITEM_NOT_FOUND_ERROR")
            val quantity = w.int("quantity")
            if (quantity <= 0) throw ApiError(400, "INVALID_PARAMETER_ERROR")
            val chosen = (w["options"] as? JsonArray ?: JsonArray(emptyList())).map { it.jsonObject }.map { c ->
                val option = item.options.find { it.name == c.str("name") } ?: throw ApiError(400, "MEAL_OPTION_NOT_FOUND_ERROR")
                option to (option.values.find { it.name == c.str("value") } ?: throw ApiError(400, "MEAL_OPTION_NOT_FOUND_ERROR"))
            }
            if (item.options.any { o -> o.required && chosen.none { it.first === o } }) throw ApiError(400, "MEAL_OPTION_REQUIRED_ERROR")
            // Summed per item over all lines, so lines of 3 and 2 against a stock of 4 are sold
            // out.
            taken[item] = (taken[item] ?: 0) + quantity
            // Seed credits are decimal strings; item "80" plus option "10" at quantity 2 gives
            // 180.
            val line = (item.credit.toFloat() + chosen.sumOf { it.second.credit.toDouble() }.toFloat()) * quantity
            total += line
            buildJsonObject {
                put("name", item.name); put("quantity", quantity); put("credit", line)
                put("note", (w["note"] as? JsonPrimitive)?.contentOrNull)
                put("options", JsonArray(chosen.map { (o, v) -> buildJsonObject { put("name", o.name); put("value", v.name) } }))
            }
        })
        // Checked after every line is valid and before any charge, so a refusal changes nothing.
        if (taken.any { (item, n) -> item.stock != null && item.stock!! < n }) throw ApiError(409, "MEAL_SOLD_OUT_ERROR")
        val credit = credit(m, store.branchId)
        if (credit.quantity < total) throw ApiError(400, "NO_CREDIT_ERROR")
        credit.quantity -= total
        taken.forEach { (item, n) -> item.stock = item.stock?.minus(n) }
        // The serial counts this period's orders, cancelled ones too, from "001"; the id is
        // orders.size + 1 since orders are never removed. An item of that exact name marks the
        // order customized.
        val order = Order(
            orders.size + 1, m.id, period, "%03d".format(orders.count { it.period === period } + 1), ticket(), "CREATED", total,
            taken.keys.any { it.name == "客製化餐點" }, (body["with_utensil"] as? JsonPrimitive)?.booleanOrNull ?: false,
            (body["note"] as? JsonPrimitive)?.contentOrNull.orEmpty(), (body["estimated_pick_up_time"] as? JsonPrimitive)?.contentOrNull.orEmpty(),
            items, taken,
        )
        orders += order
        creditLog(m, store.branchId, "create_order", -total, "order" to orderJson(order))
        return orderJson(order)
    }

    /** Refused for customized orders and from MEAL_CANCEL_ORDER_THRESHOLD_NDAYS_BEFORE days before the period starts. */
    fun cancelOrder(m: Member, id: Int) {
        val order = orders.find { it.id == id && it.memberId == m.id } ?: throw ApiError(404, "ORDER_NOT_FOUND_ERROR")
        if (order.status != "CREATED") throw ApiError(409, "ORDER_ALREADY_CANCELLED_ERROR")
        if (order.customized) throw ApiError(400, "CUSTOM_ORDER_CANT_CANCEL_ERROR")
        // Allowed up to exactly N days before start: with 2 and a start at 09:00 on day 10, the
        // last moment is 09:00 on day 8.
        if (now().isAfter(order.period.startAt.minusDays(configInt("MEAL_CANCEL_ORDER_THRESHOLD_NDAYS_BEFORE").toLong())))
            throw ApiError(400, "ORDER_CANCEL_TOO_LATE_ERROR")
        order.status = "DELETED"
        credit(m, store.branchId).quantity += order.credit
        // Stock goes back to the period's own items.
        order.taken.forEach { (item, n) -> item.stock = item.stock?.plus(n) }
        creditLog(m, store.branchId, "cancel_order", order.credit, "order" to orderJson(order))
    }

    /**
     * Newest first.
     */
    fun orders(m: Member, status: String?) =
        JsonArray(orders.filter { it.memberId == m.id && (status == null || it.status == status) }.reversed().map { orderJson(it) })

    // ---- payments ----
    private fun paymentJson(p: Payment) = buildJsonObject {
        put("id", p.id); put("product", productJson(p.product)); put("quantity", p.quantity); put("amount", p.amount)
        put("created_at", p.createdAt.wire()); put("status", p.status)
    }

    /** One price pair is a unit price (1..max_quantity units); several are fixed tiers. */
    fun createPayment(m: Member, body: JsonObject, pageUrl: (Int) -> String): JsonObject {
        val product = products.find { it.id == body.int("product_id") } ?: throw ApiError(404, "PRODUCT_NOT_FOUND_ERROR")
        val quantity = body.int("quantity")
        // One pair: its second value is the unit price, so [[1, 300]] at quantity 3 costs 900.
        // Several pairs: quantity must equal a pair's first value, so [[1, 300], [3, 800]] allows
        // only 1 or 3.
        val amount = if (product.prices.size == 1) {
            if (quantity < 1 || quantity > product.maxQuantity) throw ApiError(400, "INVALID_PARAMETER_ERROR")
            quantity * product.prices[0][1]
        } else {
            product.prices.find { it[0] == quantity }?.get(1) ?: throw ApiError(400, "INVALID_PARAMETER_ERROR")
        }
        // Max id plus one, so new ids follow the seeded ones.
        val payment = Payment((payments.maxOfOrNull { it.id } ?: 0) + 1, m.id, product, quantity, amount, "UNPAID", now())
        payments += payment
        return buildJsonObject { put("id", payment.id); put("redirect_url", pageUrl(payment.id)) }
    }

    fun payment(m: Member, id: Int) = paymentJson(payments.find { it.id == id && it.memberId == m.id } ?: throw ApiError(404, "PAYMENT_NOT_FOUND_ERROR"))

    fun payments(m: Member, nextId: Long?) =
        page(payments.filter { it.memberId == m.id }.sortedWith(compareBy({ it.createdAt }, { it.id })).reversed(), nextId, { it.id.toLong() }) { paymentJson(it) }

    fun paymentOrNull(id: Int) = payments.find { it.id == id }

    /** The payment page's cancel/timeout links end an unpaid payment; nothing on the page pays. */
    fun endUnpaid(id: Int, status: String) {
        // Does nothing when the payment is missing or no longer unpaid.
        payments.find { it.id == id && it.status == "UNPAID" }?.status = status
    }

    /** Stand-in-only: marks an unpaid payment paid and gives the member what was bought. */
    fun markPaid(id: Int) {
        val p = payments.find { it.id == id } ?: throw ApiError(404, "PAYMENT_NOT_FOUND_ERROR")
        if (p.status != "UNPAID") throw ApiError(409, "PAYMENT_NOT_UNPAID_ERROR")
        p.status = "FINISHED"
        val m = members.first { it.id == p.memberId }
        val branchId = p.product.creditBranchId
        if (branchId != null) {
            credit(m, branchId).quantity += p.quantity
            creditLog(m, branchId, "buy", p.quantity.toFloat(), null)
            return
        }
        // Program time, as the app shows it: a live program is extended from its end, else a new term starts today.
        val latest = m.programs.maxByOrNull { it.endAt }
        // Shadows the constructor's today: program terms use the current date.
        val today = LocalDate.now()
        // A new program gets the next id across all members and branch -1, so it holds in every
        // branch.
        when {
            // Extended by whole months from its end: ending on the 4th, 2 months end on the 4th
            // two months later.
            latest != null && !today.isAfter(latest.endAt) -> latest.endAt = latest.endAt.plusMonths(p.quantity.toLong())
            // A new term starting on the 5th for one month ends on the 4th of next month.
            latest != null -> { latest.startAt = today; latest.endAt = today.plusMonths(p.quantity.toLong()).minusDays(1) }
            else -> m.programs += Program((members.flatMap { it.programs }.maxOfOrNull { it.id } ?: 0) + 1, p.product.name, -1, today,
                today.plusMonths(p.quantity.toLong()).minusDays(1), ticket(), emptyList())
        }
    }
}

/**
 * Only JSON strings; numbers, booleans, null and a missing key give 400.
 */
fun JsonObject.str(key: String): String =
    (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content ?: throw ApiError(400, "INVALID_PARAMETER_ERROR")

/**
 * Only unquoted integers; "3", 3.5 and a missing key give 400.
 */
fun JsonObject.int(key: String): Int =
    (this[key] as? JsonPrimitive)?.takeIf { !it.isString }?.intOrNull ?: throw ApiError(400, "INVALID_PARAMETER_ERROR")
