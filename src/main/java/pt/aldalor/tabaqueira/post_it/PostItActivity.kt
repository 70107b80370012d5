/*
 * Hosts the post screens as fragments stacked in one container, starting with the post list, and
 * other code reaches the running activity through the static instance to open a post's comments or
 * the new/edit form. Every screen, the first included, is added on top and recorded on the back
 * stack, so back navigation uncovers them one at a time and closes the activity at the last one.
 */
package pt.aldalor.tabaqueira.post_it

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.APIInterface
import pt.aldalor.tabaqueira.post_it.fragments.NewPostFragment
import pt.aldalor.tabaqueira.post_it.fragments.SeeAllCommentsFragment
import pt.aldalor.tabaqueira.post_it.fragments.SeeAllPostsFragment

class PostItActivity : AppCompatActivity() {

    companion object {
        /**
         * Set in onCreate; reading it before any onCreate has run throws
         * UninitializedPropertyAccessException, and each newly created activity overwrites it.
         */
        lateinit var instance: PostItActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.post_it_activity)
        Utils.controlTopBar(this,resources.getString(R.string.post_it))
        instance = this
        startSeeAllPostsFragment()
    }


    fun startSeeAllPostsFragment(){
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            addToBackStack("seeallposts")
            add(R.id.frag_container, SeeAllPostsFragment::class.java, null)
        }
    }


    fun seeAllComments(item : APIInterface.GetFeedPostsResponse){
        val args = bundleOf("item" to item )
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            addToBackStack("seeallcomments")
            add(R.id.frag_container, SeeAllCommentsFragment::class.java, args)
        }

    }


    /**
     * A null postToEdit opens an empty form recorded as "newpost"; a non-null one is handed to
     * NewPostFragment under key "editpost", recorded as "editpost", and retitles the top bar.
     */
    fun startNewPostFragment(postToEdit : APIInterface.GetFeedPostsResponse? = null){

        val backStackName = if ( postToEdit== null) "newpost" else "editpost"
        val editPostBundle = if ( postToEdit== null) null else bundleOf("editpost" to postToEdit )

        if ( postToEdit!= null) Utils.changeTopBarTitle(this, resources.getString(R.string.edit_post))

        supportFragmentManager.commit {
            setReorderingAllowed(true)
            addToBackStack(backStackName)
            add(R.id.frag_container, NewPostFragment::class.java, editPostBundle)
        }
    }

    override fun onBackPressed() {
        // One entry means only the list remains, so the activity closes.
        if (supportFragmentManager.backStackEntryCount ==1){
            finish()
        }
        else if (supportFragmentManager.backStackEntryCount >1){
            // Screens are added over one another, not replaced, so the uncovered fragment gets no
            // new onResume from the framework; it is called by hand so the screen can refresh.
            supportFragmentManager.popBackStackImmediate()
            val fragment = supportFragmentManager.findFragmentById(R.id.frag_container)
            fragment?.onResume();
        }else super.onBackPressed()
    }
}
