/*
 * Shows one quiz question for a card and sends the player's answer to the back office.
 * onCreateView reads the card and an optional transaction from the arguments and asks for the
 * card's questions. The callback keeps the first question whose isAnswered is -1, or shows an
 * error and goes back. initViews shows the text and one button row per answer, then starts a
 * countdown that onResume and onStop share through time and answered. A tap or the end of the
 * countdown posts the answer, and only a null reply leads to the PlaysGameBase host's won or lost
 * screen.
 */
package pt.aldalor.tabaqueira.play_or_watch.question_fragments

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira._parent_activities.PlaysGameBase
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener

/**
 * Needs a "cromo" parcelable argument and a host context that is a PlaysGameBase, since every exit
 * path casts requireContext() to it.
 */
class CadernetaQuestionsFragment : Fragment() {

    private lateinit var cromo : APIInterface.Cromo

    /**
     * Optional; it is passed along with the posted answer and picks the error text when no
     * question is left.
     */
    private var transaction : APIInterface.CardTransaction? = null

    /**
     * Set in buildAnswers and used for the lost screen, both after a wrong tap and after a
     * timeout.
     */
    private lateinit var correctAnswer : APIInterface.Answer

    private var forTrade = false

    /**
     * Set only in initViews; onResume checks isInitialized so no timer starts before the reply
     * arrives.
     */
    private lateinit var question : APIInterface.GetQuestionsAnswersResponse

    /**
     * Milliseconds left for this question. Each tick overwrites it, so a stop at 42,300 ms left
     * makes the next startTimer count down 42.3 s, not 60 s.
     */
    private var time = 60000L
    /** Set once an answer is tapped or time runs out, so no countdown starts again for this question. */
    private var answered = false
    lateinit var timerWatch: CountDownTimer
    private lateinit var timer_countdown: TextView

    private lateinit var question_text: TextView
    private lateinit var progress_bar: ProgressBar
    private lateinit var ctr: LinearLayout
    /**
     * Holds each inflated answer row, so all of them can be made unclickable at once.
     */
    private val btnList: MutableList<View> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_caderneta_questions, null)
        cromo = arguments?.getParcelable<APIInterface.Cromo>("cromo")!!
        // A status of 0 marks the card as for trade; this flag goes to startWonCromo.
        forTrade = cromo.status == 0
        transaction = arguments?.getParcelable<APIInterface.CardTransaction>("transaction")
        progress_bar = view.findViewById(R.id.progress_bar)
        ctr = view.findViewById(R.id.container)
        timer_countdown = view.findViewById(R.id.timer_countdown)
        question_text = view.findViewById(R.id.question_text)
        callQuestionService(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        // The countdown runs only while a question is shown and not yet answered.
        if (::question.isInitialized && !answered)
            startTimer()
    }

    /**
     * Cancelling here keeps the last tick in time, so onResume carries on from where the screen
     * stopped.
     */
    override fun onStop() {
        super.onStop()
        if (::timerWatch.isInitialized)
            timerWatch.cancel()
    }

    private fun callQuestionService(view: View) {
        val bo = BackOffice()
        bo.getQuestionsAnswers(cromo.key, object : Listener<Any> {
            override fun onResponse(response: Any?) {
                // The reply may come after the fragment is detached, when requireActivity and
                // resources would throw.
                if (!isAdded) return //segurança extra
                // Any reply that is not an array, including null, is treated as a failed load.
                if (response !is Array<*>) {
                    Utils.showDialogError(requireActivity(), resources.getString(R.string.generic_error))
                    (requireContext() as PlaysGameBase).onBackPressed()
                    return
                }
                @Suppress("UNCHECKED_CAST")
                response as Array<APIInterface.GetQuestionsAnswersResponse>
                if (response.any { it.isAnswered == 0 }) {
                    // a card for trade (status 0) with unanswered questions left cannot be played
                    if (cromo.status == 0){
                        Utils.showDialogError(requireActivity(), resources.getString(R.string.no_more_copies))
                        (requireContext() as PlaysGameBase).onBackPressed()
                        return
                    }
                }
                // Only questions marked -1 can be asked, and take(1) keeps just the first of them.
                val retQuestion = response.filter { it.isAnswered == -1 }
                if (retQuestion.isEmpty()) {
                    Utils.showDialogError(requireActivity(), if(transaction != null) resources.getString(R.string.ERRTC01) else resources.getString(R.string.no_more_copies))
                    (requireContext() as PlaysGameBase).onBackPressed()
                    return
                }
                initViews(view, retQuestion.take(1))
            }
        })
    }

    private fun initViews(view: View, retQuestion: List<APIInterface.GetQuestionsAnswersResponse>) {
        progress_bar.visibility = View.GONE
        ctr.visibility = View.VISIBLE
        question = retQuestion[0]
        val icon_cromo: ImageView = view.findViewById(R.id.caderneta_logo)
        setIcons(icon_cromo)
        question_text.text = question.text
        buildAnswers(view, question.answers)
        // The question's minute starts once it is shown; onResume starts it if it came while stopped.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            startTimer()
    }

    private fun buildAnswers(v : View, answers: List<APIInterface.Answer>) {
        val layout : LinearLayout = v.findViewById(R.id.question_container)
        // Needs at least one answer marked correct, or first throws NoSuchElementException.
        correctAnswer = answers.first { it.isCorrect }
        for (answer in answers) {
            // Each row has its own button and its own progress bar, so only the tapped row shows
            // loading.
            val view : View = layoutInflater.inflate(R.layout.fragment_caderneta_questions_btn, null)
            val answerButton : Button = view.findViewById(R.id.answrbtn)
            val pgBar : ProgressBar = view.findViewById(R.id.progress_bar)
            answerButton.text = answer.text

            // The buttons are disabled before the post starts, so a second tap cannot send another
            // answer.
            answerButton.setOnClickListener {
                theAnswerIsGiven(btnList, answerButton, pgBar)
                postQuestion(answer, false)
            }

            btnList.add(view)
            layout.addView(view)
        }
    }

    private fun postQuestion(answr: APIInterface.Answer, forceLose: Boolean) {
        // On a timeout the server gets -1 instead of an answer id, while answr still sets the
        // local outcome.
        val answerId = if (!forceLose) answr.id else -1

        BackOffice().postTradingCardQuestion(
            cromo.key,
            question.id,
            answerId,
            transaction,
            object : Listener<Any> {
                override fun onResponse(response: Any?) {
                    if (!isAdded) return //segurança extra
                    // A null response means the answer was accepted. Any other value shows a toast
                    // and goes back, as the answer can be neither taken nor given again here.
                    if (response == null) {
                        rightOrWrongAnswer(answr, forceLose)
                    } else {
                        Toast.makeText(
                            requireContext(),
                            resources.getString(R.string.generic_error),
                            Toast.LENGTH_SHORT
                        ).show()
                        (requireContext() as PlaysGameBase).onBackPressed()
                    }
                }
            })
    }

    /**
     * The outcome is decided locally from isCorrect. The lost screen gets the correct answer's
     * text and its justification, or an empty string when there is none.
     */
    private fun rightOrWrongAnswer(answr: APIInterface.Answer, forceLose: Boolean = false) {
        if (!forceLose) {
            if (answr.isCorrect) {
                (requireContext() as PlaysGameBase).startWonCromo(cromo, forTrade)
            } else {
                (requireContext() as PlaysGameBase).startLoseCromo(
                    cromo,
                    correctAnswer.text,
                    correctAnswer.justificationText ?: ""
                )
            }
        } else {
            (requireContext() as PlaysGameBase).startLoseCromo(
                cromo,
                correctAnswer.text,
                correctAnswer.justificationText ?: ""
            )
        }
    }

    /**
     * Marking answered stops onResume from starting a new countdown while the post is pending.
     */
    private fun theAnswerIsGiven(btnList: MutableList<View>, answrBtn : Button, progressBar : ProgressBar) {
        answered = true
        stopTimer()
        answrBtn.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        for (view in btnList) {
            view.findViewById<Button>(R.id.answrbtn).isClickable = false
        }
    }

    private fun stopTimer() {
        // A tap can only come once the question is shown on a started screen, which has started
        // the timer, so timerWatch is initialized here.
        timerWatch.cancel()
    }

    private fun startTimer() {
        // A resume without a stop finds the earlier timer still running.
        if (::timerWatch.isInitialized)
            timerWatch.cancel()
        // Ticks come every 1000 ms. Integer division truncates, so 59,999 ms left shows as 59.
        timerWatch = object: CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                time = millisUntilFinished
                val seconds = millisUntilFinished / 1000
                timer_countdown.text = seconds.toString()
            }
            // When time runs out, answered is set and the buttons are disabled as on a tap. The
            // correct answer is then posted with forceLose, so the server gets id -1 and the
            // player ends on the lost screen.
            override fun onFinish() {
                answered = true
                for (view in btnList) {
                    view.findViewById<Button>(R.id.answrbtn).isClickable = false
                }
                for (answer in question.answers) {
                    if (answer.isCorrect) {
                        postQuestion(answer, true)
                    }
                }
            }
        }.start()
    }

    private fun setIcons(icon_cromo: ImageView) {
        // Seven book names have their own drawable. Any other name leaves the image as the layout
        // defines it.
        when(cromo.bookName) {
            "Ninjas" -> icon_cromo.setImageDrawable(
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.sep_ninjas,
                    null
                )
            )
            "Masters" -> icon_cromo.setImageDrawable(
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.sep_masters,
                    null
                )
            )
            "Champions" -> icon_cromo.setImageDrawable(
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.sep_champions,
                    null
                )
            )
            "Captains" -> icon_cromo.setImageDrawable(
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.sep_captains,
                    null
                )
            )
            "Gurus" -> icon_cromo.setImageDrawable(
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.sep_gurus,
                    null
                )
            )
            "Kings & Queens" -> icon_cromo.setImageDrawable(
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.sep_kingsqueens,
                    null
                )
            )
            "WOW! MOMENTS" -> icon_cromo.setImageDrawable(
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.icon_cromo_wow,
                    null
                )
            )
        }
    }

}
