/*
 * Base activity for screens that swap a card's question, win, lose and content fragments inside
 * R.id.frag_container. Each start method puts the card and its extra data into a fragment argument
 * bundle. It then pops the current top back-stack entry at once and adds the new fragment under
 * its own back-stack name, so the new screen takes the place of the one on top. Back presses work
 * on that same stack: with one entry the activity finishes, and with more it pops one.
 */
package pt.aldalor.tabaqueira._parent_activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.add
import androidx.fragment.app.commit
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.play_or_watch.question_fragments.CadernetaQuestionsFragment
import pt.aldalor.tabaqueira.play_or_watch.question_fragments.CadernetaQuestionsLoseFragment
import pt.aldalor.tabaqueira.play_or_watch.question_fragments.CadernetaQuestionsWinFragment
import pt.aldalor.tabaqueira.play_or_watch.watch.CadernetaCromoConteudoFragment

open class PlaysGameBase: AppCompatActivity() {
    /**
     * Example: a stack of [cadernetatabs, cromofullscreen] becomes [cadernetatabs] after the pop,
     * then [cadernetatabs, questions] after the commit. The pop acts on whatever is on top, so
     * with a single entry that entry is removed too.
     */
    fun startQuestions(cromo: APIInterface.Cromo, transaction: APIInterface.CardTransaction?): Unit {
        val bundle = bundleOf("cromo" to cromo)
        // The transaction is put only when one exists, so the receiving fragment finds the key
        // absent rather than holding a null.
        if(transaction!=null)
                    bundle.putParcelable("transaction", transaction)
        supportFragmentManager.popBackStackImmediate()

        supportFragmentManager.commit {
            setReorderingAllowed(true)
            addToBackStack("questions")
            add<CadernetaQuestionsFragment>(R.id.frag_container, args = bundle)
        }
    }

    /**
     * Uses the same pop-then-add step as startQuestions; the forTrade flag travels in the bundle
     * next to the card.
     */
    fun startWonCromo(cromo: APIInterface.Cromo, forTrade: Boolean): Unit {
        val bundle = bundleOf("cromo" to cromo, "forTrade" to forTrade)

        supportFragmentManager.popBackStackImmediate()

        supportFragmentManager.commit {
            setReorderingAllowed(true)
            addToBackStack("woncromo")
            add<CadernetaQuestionsWinFragment>(R.id.frag_container, args=bundle)
        }
    }

    /**
     * The answer and justification strings reach the lose fragment only through its arguments.
     */
    fun startLoseCromo(cromo: APIInterface.Cromo, answer: String, justification: String): Unit {
        val bundle = bundleOf("cromo" to cromo, "answer" to answer, "justification" to justification)

        supportFragmentManager.popBackStackImmediate()

        supportFragmentManager.commit {
            setReorderingAllowed(true)
            addToBackStack("lostcromo")
            add<CadernetaQuestionsLoseFragment>(R.id.frag_container, args=bundle)
        }
    }

    fun startConteudoCromo(cromo: APIInterface.Cromo, transaction: APIInterface.CardTransaction?): Unit {
        val bundle = bundleOf("cromo" to cromo)
        if(transaction!=null)
            bundle.putParcelable("transaction", transaction)

        supportFragmentManager.popBackStackImmediate()

        supportFragmentManager.commit {
            setReorderingAllowed(true)
            addToBackStack("conteudocromo")
            add<CadernetaCromoConteudoFragment>(R.id.frag_container, args=bundle)
        }
    }

    /**
     * This is committed without addToBackStack, so the back-stack entry count that onBackPressed
     * reads stays the same after the removal.
     */
    fun removeFragment(frag: Fragment) {
        supportFragmentManager.beginTransaction().remove(frag).commit()
    }

    override fun onBackPressed() {
        // With one entry left, popping would leave the container empty, so the activity finishes
        // instead; with zero entries the default back handling runs.
        val count = supportFragmentManager.backStackEntryCount
        if (count == 1) {
            finish()
        } else if (count > 1) {
            // Stop a running questions fragment before popping, then resume whatever is shown underneath
            if(supportFragmentManager.findFragmentById(R.id.frag_container) is CadernetaQuestionsFragment)
                (supportFragmentManager.findFragmentById(R.id.frag_container) as CadernetaQuestionsFragment).onStop()
            supportFragmentManager.popBackStackImmediate()
            // The fragment left on top after the pop is resumed by an explicit call, which pairs
            // with the explicit onStop made above for a questions fragment.
            supportFragmentManager.findFragmentById(R.id.frag_container)?.onResume()
        } else {
            super.onBackPressed()
        }
    }
}
