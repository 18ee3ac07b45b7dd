/*
 * Shows one voter's profile as a set of tabbed panels and lets the signed-in worker view, refresh,
 * edit and share parts of it. onCreate reads the voter keys from the launching Intent and looks up
 * the signed-in user, then subscribes to one RxBus event class per panel and writes each arriving
 * record into that panel's fields on the main thread. Each tab click highlights its label, shows
 * its panel, hides the other nine and asks PartyWorkerApiCall for that section, using the same
 * four keys every time. The edit buttons issue the same fetch and then open a separate edit screen
 * with three of the keys, and the leader-support panel can submit a choice or share an install
 * link.
 */
package com.pro.betaggn.client.voterpage

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PartyWorkerApiCall
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.prtywrkr.VoterEducationSubsClass
import com.pro.betaggn.network.prtywrkr.VoterElectoralSubsClass
import com.pro.betaggn.network.prtywrkr.VoterLanguageSubsClass
import com.pro.betaggn.network.prtywrkr.VoterLeaderSSubsClass
import com.pro.betaggn.network.prtywrkr.VoterPartySubsClass
import com.pro.betaggn.network.prtywrkr.VoterPersonalSubsClass
import com.pro.betaggn.network.prtywrkr.VoterReligionSubsClass
import com.pro.betaggn.network.prtywrkr.VoterSocialSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_voter_page.*

class VoterPageActivity : AppCompatActivity() {
    private val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voter_page)

        // Each extra is null if the caller left that key out; voterCode, stateAbbr and pcName are
        // captured by every click listener below and sent on every fetch, so they stay fixed for
        // this screen's whole life.
        val voterUrl = intent.getStringExtra("image")
        val voterName= intent.getStringExtra("name")
        val voterCode=intent.getStringExtra("votercode")
        val stateAbbr=intent.getStringExtra("state_abbr")
        val pcName=intent.getStringExtra("pcname")
        // The mobile number saved in preferences selects the local user record, whose uniqueid
        // goes first in every PartyWorkerApiCall request and whose imageId fills the toolbar
        // avatar.
        val mobile = SharedPrefs(this).mobile
        val user = RealmController.getInstance().getUserData(mobile)
        // The avatar view sits inside the toolbar layout, so it is found through tool_bar rather
        // than used as a synthetic property the way vi_user is.
        Picasso.with(this).load(user.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        Picasso.with(this).load(voterUrl).into(vi_user)
        vi_name.text=voterName
        // One animation object is shared by every button that calls startAnimation, fading it from
        // full to half opacity as tap feedback; it is created once here and never reset.
        val click = AlphaAnimation(1.toFloat(), 0.5.toFloat())


        // Opens on the personal-details panel with the other nine hidden; no fetch is made here,
        // so its fields show whatever the layout holds until a VoterPersonalSubsClass event
        // arrives or the tab is clicked.
        layout_pd.visibility=View.VISIBLE
        layout_rnc.visibility=View.GONE
        layout_edu_prof.visibility=View.GONE
        layout_language.visibility=View.GONE
        layout_social.visibility=View.GONE
        layout_electoral.visibility=View.GONE
        layout_party.visibility=View.GONE
        layout_leadersupport.visibility=View.GONE
        layout_influencer.visibility=View.GONE
        layout_getengaged.visibility=View.GONE

        // Matches the panel chosen above: the open tab's label takes the highlight colour and the
        // rest take the plain colour, the same pairing every tab listener below sets.
        vi_pd.setTextColor(Color.parseColor("#FF9800"))
        vi_rc.setTextColor(Color.parseColor("#000000"))
        vi_edu_prof.setTextColor(Color.parseColor("#000000"))
        vi_lang.setTextColor(Color.parseColor("#000000"))
        vi_sm.setTextColor(Color.parseColor("#000000"))
        vi_electoral.setTextColor(Color.parseColor("#000000"))
        vi_party.setTextColor(Color.parseColor("#000000"))
        vi_leadersupport.setTextColor(Color.parseColor("#000000"))
        vi_influencers.setTextColor(Color.parseColor("#000000"))
        vi_getengaged.setTextColor(Color.parseColor("#000000"))


        // Each listen call subscribes to one event class; observeOn moves delivery to the main
        // thread, which is needed because the lambdas write straight into views. Every
        // subscription lasts as long as the activity does and updates its panel whether or not
        // that panel is shown.
        disposables.add(RxBus.listen(VoterPersonalSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val list = it.list
                    vi_pd_sex.text = list.voter_sex
                    // A day of "-" marks an unknown date and is shown as a single dash; otherwise
                    // the parts are joined day first, so day "5", month "7", year "1990" shows as
                    // "5-7-1990".
                    if(list.voter_day.contentEquals("-"))
                        vi_pd_dob.text = "-"
                    else
                        vi_pd_dob.text = list.voter_day+"-"+list.voter_month+"-"+list.voter_year
                    vi_pd_address.text = list.voter_prestent_address
                    vi_pd_state.text = list.voter_prestent_state
                    vi_pd_city.text = list.voter_prestent_city
                    vi_pd_pin.text = list.voter_prestent_pincode
                    vi_pd_mobile.text = list.voter_mobileno
                    vi_pd_email.text = list.voter_email_id
                    vi_pd_marital.text = list.voter_material_status

                })
        // Fills the party panel's one field, the party name.
        disposables.add(RxBus.listen(VoterPartySubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val list = it.list
                    vi_ps_partyame.text = list.voter_party_name
                })
        // Fills the religion panel: religion, caste, subcaste and category, each copied as it
        // arrives.
        disposables.add(RxBus.listen(VoterReligionSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val list = it.list
                    vi_rnc_r.text = list.voter_religion
                    vi_rnc_c.text = list.voter_caste
                    vi_rnc_sc.text = list.voter_subcaste
                    vi_rnc_category.text = list.voter_category

                })
        // Fills the language panel with the mother tongue, second and third language and home
        // state, in that order.
        disposables.add(RxBus.listen(VoterLanguageSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val list = it.list
                    vi_lang_mt.text = list.voter_language
                    vi_lang_sl.text = list.voter_language_second
                    vi_lang_tl.text = list.voter_language_third
                    vi_lang_hs.text= list.voter_homestate

                })
        // Fills the social panel with the voter's ids on five social services; no value is checked
        // or changed on the way.
        disposables.add(RxBus.listen(VoterSocialSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val list = it.list
                    vi_social_whatsapp.text = list.voter_whatsappId
                    vi_social_fb.text = list.voter_facebookId
                    vi_social_lin.text = list.voter_linkedinId
                    vi_social_twitter.text = list.voter_twitterId
                    vi_social_insta.text = list.voter_instagramId
                })
        // Fills the education and profession panel, including organisation, its city, annual
        // income and designation.
        disposables.add(RxBus.listen(VoterEducationSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val list = it.list
                    vi_ep_edu.text = list.voter_education
                    vi_ep_occupation.text = list.voter_profession
                    vi_ep_org.text = list.voter_company_org
                    vi_ep_city.text = list.voter_company_org_city
                    vi_ep_ai.text = list.voter_annualincome
                    vi_ep_desig.text = list.voter_designation
                })

        // Sets the leader-support panel's state from the record: which share area is shown and
        // which radio button is checked.
        disposables.add(RxBus.listen(VoterLeaderSSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val list = it.list
                    // Only the exact string "Yes" counts as installed and shows the added area;
                    // any other value, including other casing, shows the invite area with its
                    // share buttons.
                    if(list.AppDownloaded.contentEquals("Yes")) {
                        layout_ls_added.setVisibility(View.VISIBLE)
                        layout_ls_invite.setVisibility(View.GONE)
                    }
                    else {
                        layout_ls_added.setVisibility(View.GONE)
                        layout_ls_invite.setVisibility(View.VISIBLE)
                    }

                    // The three buttons are set together so exactly one is checked; a value
                    // matching none of "Supporter", "Opposition" or "Undecided" leaves all three
                    // as they were.
                    if(list.leader_vtr_support.contentEquals("Supporter"))
                    {
                        vi_ls_support.isChecked=true
                        vi_ls_oppose.isChecked=false
                        vi_ls_undecided.isChecked=false
                    }

                    else if(list.leader_vtr_support.contentEquals("Opposition"))
                    {
                        vi_ls_support.isChecked=false
                        vi_ls_oppose.isChecked=true
                        vi_ls_undecided.isChecked=false
                    }
                    else if (list.leader_vtr_support.contentEquals("Undecided"))
                    {
                        vi_ls_support.isChecked=false
                        vi_ls_oppose.isChecked=false
                        vi_ls_undecided.isChecked=true
                    }
                })
        // Fills the electoral panel with state, parliamentary and assembly constituency, and
        // polling station number and name.
        disposables.add(RxBus.listen(VoterElectoralSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val list = it.list
                    vi_electoral_state.text = list.state_name
                    // The state name is written first and replaced only when an abbreviation is
                    // present, so name "Haryana" with abbreviation "HR" shows "Haryana(HR)", while
                    // abbreviation "-" leaves just "Haryana".
                    if (!list.state_abbr.contentEquals("-"))
                        vi_electoral_state.text = list.state_name +"("+list.state_abbr+")"
                    vi_electoral_pc.text = list.pc_name
                    vi_electoral_ac.text = list.ac_name
                    vi_electoral_pollingno.text = list.polling_station_no
                    vi_electoral_pollingname.text = list.polling_station_name

                })

        // Every tab listener below follows the same three steps: tap animation, highlight only its
        // own label, show only its own panel. A new tab must be added to all ten colour lists and
        // all ten visibility lists, or an old panel stays open beside the new one.
        vi_pd.setOnClickListener(View.OnClickListener {
            vi_pd.startAnimation(click)
            vi_pd.setTextColor(Color.parseColor("#FF9800"))
            vi_rc.setTextColor(Color.parseColor("#000000"))
            vi_edu_prof.setTextColor(Color.parseColor("#000000"))
            vi_lang.setTextColor(Color.parseColor("#000000"))
            vi_sm.setTextColor(Color.parseColor("#000000"))
            vi_electoral.setTextColor(Color.parseColor("#000000"))
            vi_party.setTextColor(Color.parseColor("#000000"))
            vi_leadersupport.setTextColor(Color.parseColor("#000000"))
            vi_influencers.setTextColor(Color.parseColor("#000000"))
            vi_getengaged.setTextColor(Color.parseColor("#000000"))

            layout_pd.visibility=View.VISIBLE
            layout_rnc.visibility=View.GONE
            layout_edu_prof.visibility=View.GONE
            layout_language.visibility=View.GONE
            layout_social.visibility=View.GONE
            layout_electoral.visibility=View.GONE
            layout_party.visibility=View.GONE
            layout_leadersupport.visibility=View.GONE
            layout_influencer.visibility=View.GONE
            layout_getengaged.visibility=View.GONE

            // Requests personal details with the four keys; this panel's fields are set only by
            // the VoterPersonalSubsClass subscription above, so they change only when such an
            // event arrives.
            PartyWorkerApiCall().voter_personal_detail(user.uniqueid,voterCode,stateAbbr,pcName)
        })
        // Religion and caste tab; its panel is filled by the VoterReligionSubsClass subscription.
        vi_rc.setOnClickListener(View.OnClickListener {
            vi_rc.startAnimation(click)
            vi_rc.setTextColor(Color.parseColor("#FF9800"))
            vi_pd.setTextColor(Color.parseColor("#000000"))
            vi_edu_prof.setTextColor(Color.parseColor("#000000"))
            vi_lang.setTextColor(Color.parseColor("#000000"))
            vi_sm.setTextColor(Color.parseColor("#000000"))
            vi_electoral.setTextColor(Color.parseColor("#000000"))
            vi_party.setTextColor(Color.parseColor("#000000"))
            vi_leadersupport.setTextColor(Color.parseColor("#000000"))
            vi_influencers.setTextColor(Color.parseColor("#000000"))
            vi_getengaged.setTextColor(Color.parseColor("#000000"))

            layout_pd.visibility=View.GONE
            layout_rnc.visibility=View.VISIBLE
            layout_edu_prof.visibility=View.GONE
            layout_language.visibility=View.GONE
            layout_social.visibility=View.GONE
            layout_electoral.visibility=View.GONE
            layout_party.visibility=View.GONE
            layout_leadersupport.visibility=View.GONE
            layout_influencer.visibility=View.GONE
            layout_getengaged.visibility=View.GONE

            // Each click sends a fresh request, so reopening a tab fetches its section again
            // rather than reusing earlier data.
            PartyWorkerApiCall().voter_religion_caste_detail(user.uniqueid,voterCode,stateAbbr,pcName)


        })
        // Education and profession tab; its request feeds the VoterEducationSubsClass
        // subscription's fields.
        vi_edu_prof.setOnClickListener(View.OnClickListener {
            vi_edu_prof.startAnimation(click)
            vi_edu_prof.setTextColor(Color.parseColor("#FF9800"))
            vi_pd.setTextColor(Color.parseColor("#000000"))
            vi_rc.setTextColor(Color.parseColor("#000000"))
            vi_lang.setTextColor(Color.parseColor("#000000"))
            vi_sm.setTextColor(Color.parseColor("#000000"))
            vi_electoral.setTextColor(Color.parseColor("#000000"))
            vi_party.setTextColor(Color.parseColor("#000000"))
            vi_leadersupport.setTextColor(Color.parseColor("#000000"))
            vi_influencers.setTextColor(Color.parseColor("#000000"))
            vi_getengaged.setTextColor(Color.parseColor("#000000"))

            layout_pd.visibility=View.GONE
            layout_rnc.visibility=View.GONE
            layout_edu_prof.visibility=View.VISIBLE
            layout_language.visibility=View.GONE
            layout_social.visibility=View.GONE
            layout_electoral.visibility=View.GONE
            layout_party.visibility=View.GONE
            layout_leadersupport.visibility=View.GONE
            layout_influencer.visibility=View.GONE
            layout_getengaged.visibility=View.GONE

            PartyWorkerApiCall().voter_education_detail(user.uniqueid,voterCode,stateAbbr,pcName)




        })
        // Language tab; fetches the language section for the same voter keys.
        vi_lang.setOnClickListener(View.OnClickListener {
            vi_lang.startAnimation(click)
            vi_lang.setTextColor(Color.parseColor("#FF9800"))
            vi_pd.setTextColor(Color.parseColor("#000000"))
            vi_rc.setTextColor(Color.parseColor("#000000"))
            vi_edu_prof.setTextColor(Color.parseColor("#000000"))
            vi_sm.setTextColor(Color.parseColor("#000000"))
            vi_electoral.setTextColor(Color.parseColor("#000000"))
            vi_party.setTextColor(Color.parseColor("#000000"))
            vi_leadersupport.setTextColor(Color.parseColor("#000000"))
            vi_influencers.setTextColor(Color.parseColor("#000000"))
            vi_getengaged.setTextColor(Color.parseColor("#000000"))

            layout_pd.visibility=View.GONE
            layout_rnc.visibility=View.GONE
            layout_edu_prof.visibility=View.GONE
            layout_language.visibility=View.VISIBLE
            layout_social.visibility=View.GONE
            layout_electoral.visibility=View.GONE
            layout_party.visibility=View.GONE
            layout_leadersupport.visibility=View.GONE
            layout_influencer.visibility=View.GONE
            layout_getengaged.visibility=View.GONE

            PartyWorkerApiCall().voter_language_detail(user.uniqueid,voterCode,stateAbbr,pcName)


        })
        // Social media tab; the panel it shows is the one the VoterSocialSubsClass subscription
        // writes into.
        vi_sm.setOnClickListener(View.OnClickListener {
            vi_sm.startAnimation(click)
            vi_sm.setTextColor(Color.parseColor("#FF9800"))
            vi_pd.setTextColor(Color.parseColor("#000000"))
            vi_rc.setTextColor(Color.parseColor("#000000"))
            vi_edu_prof.setTextColor(Color.parseColor("#000000"))
            vi_lang.setTextColor(Color.parseColor("#000000"))
            vi_electoral.setTextColor(Color.parseColor("#000000"))
            vi_party.setTextColor(Color.parseColor("#000000"))
            vi_leadersupport.setTextColor(Color.parseColor("#000000"))
            vi_influencers.setTextColor(Color.parseColor("#000000"))
            vi_getengaged.setTextColor(Color.parseColor("#000000"))

            layout_pd.visibility=View.GONE
            layout_rnc.visibility=View.GONE
            layout_edu_prof.visibility=View.GONE
            layout_language.visibility=View.GONE
            layout_social.visibility=View.VISIBLE
            layout_electoral.visibility=View.GONE
            layout_party.visibility=View.GONE
            layout_leadersupport.visibility=View.GONE
            layout_influencer.visibility=View.GONE
            layout_getengaged.visibility=View.GONE

            PartyWorkerApiCall().voter_social_detail(user.uniqueid,voterCode,stateAbbr,pcName)

        })
        // Electoral tab; the state, constituency and polling station fields it shows come from the
        // VoterElectoralSubsClass subscription.
        vi_electoral.setOnClickListener(View.OnClickListener {
            vi_electoral.startAnimation(click)
            vi_electoral.setTextColor(Color.parseColor("#FF9800"))
            vi_pd.setTextColor(Color.parseColor("#000000"))
            vi_rc.setTextColor(Color.parseColor("#000000"))
            vi_edu_prof.setTextColor(Color.parseColor("#000000"))
            vi_lang.setTextColor(Color.parseColor("#000000"))
            vi_sm.setTextColor(Color.parseColor("#000000"))
            vi_party.setTextColor(Color.parseColor("#000000"))
            vi_leadersupport.setTextColor(Color.parseColor("#000000"))
            vi_influencers.setTextColor(Color.parseColor("#000000"))
            vi_getengaged.setTextColor(Color.parseColor("#000000"))

            layout_pd.visibility=View.GONE
            layout_rnc.visibility=View.GONE
            layout_edu_prof.visibility=View.GONE
            layout_language.visibility=View.GONE
            layout_social.visibility=View.GONE
            layout_electoral.visibility=View.VISIBLE
            layout_party.visibility=View.GONE
            layout_leadersupport.visibility=View.GONE
            layout_influencer.visibility=View.GONE
            layout_getengaged.visibility=View.GONE

            PartyWorkerApiCall().voter_electoral_detail(user.uniqueid,voterCode,stateAbbr,pcName)


        })
        // Party tab; only the party name field lives in its panel.
        vi_party.setOnClickListener(View.OnClickListener {
            vi_party.startAnimation(click)
            vi_party.setTextColor(Color.parseColor("#FF9800"))
            vi_pd.setTextColor(Color.parseColor("#000000"))
            vi_rc.setTextColor(Color.parseColor("#000000"))
            vi_edu_prof.setTextColor(Color.parseColor("#000000"))
            vi_lang.setTextColor(Color.parseColor("#000000"))
            vi_sm.setTextColor(Color.parseColor("#000000"))
            vi_electoral.setTextColor(Color.parseColor("#000000"))
            vi_leadersupport.setTextColor(Color.parseColor("#000000"))
            vi_influencers.setTextColor(Color.parseColor("#000000"))
            vi_getengaged.setTextColor(Color.parseColor("#000000"))

            layout_pd.visibility=View.GONE
            layout_rnc.visibility=View.GONE
            layout_edu_prof.visibility=View.GONE
            layout_language.visibility=View.GONE
            layout_social.visibility=View.GONE
            layout_electoral.visibility=View.GONE
            layout_party.visibility=View.VISIBLE
            layout_leadersupport.visibility=View.GONE
            layout_influencer.visibility=View.GONE
            layout_getengaged.visibility=View.GONE

            PartyWorkerApiCall().voter_party_detail(user.uniqueid,voterCode,stateAbbr,pcName)


        })
        // Leader-support tab; besides the fields, its panel holds the radio buttons, share buttons
        // and submit button handled further down.
        vi_leadersupport.setOnClickListener(View.OnClickListener {
            vi_leadersupport.startAnimation(click)
            vi_leadersupport.setTextColor(Color.parseColor("#FF9800"))
            vi_pd.setTextColor(Color.parseColor("#000000"))
            vi_rc.setTextColor(Color.parseColor("#000000"))
            vi_edu_prof.setTextColor(Color.parseColor("#000000"))
            vi_lang.setTextColor(Color.parseColor("#000000"))
            vi_sm.setTextColor(Color.parseColor("#000000"))
            vi_electoral.setTextColor(Color.parseColor("#000000"))
            vi_party.setTextColor(Color.parseColor("#000000"))
            vi_influencers.setTextColor(Color.parseColor("#000000"))
            vi_getengaged.setTextColor(Color.parseColor("#000000"))

            layout_pd.visibility=View.GONE
            layout_rnc.visibility=View.GONE
            layout_edu_prof.visibility=View.GONE
            layout_language.visibility=View.GONE
            layout_social.visibility=View.GONE
            layout_electoral.visibility=View.GONE
            layout_party.visibility=View.GONE
            layout_leadersupport.visibility=View.VISIBLE
            layout_influencer.visibility=View.GONE
            layout_getengaged.visibility=View.GONE

            // The returned record decides both the checked radio button and whether the invite
            // area or the added area is visible.
            PartyWorkerApiCall().voter_leader_support_detail(user.uniqueid,voterCode,stateAbbr,pcName)


        })
        // Influencers tab only switches the highlighted label and visible panel; it makes no
        // network call and no subscription here writes into its panel.
        vi_influencers.setOnClickListener(View.OnClickListener {
            vi_influencers.startAnimation(click)
            vi_influencers.setTextColor(Color.parseColor("#FF9800"))
            vi_pd.setTextColor(Color.parseColor("#000000"))
            vi_rc.setTextColor(Color.parseColor("#000000"))
            vi_edu_prof.setTextColor(Color.parseColor("#000000"))
            vi_lang.setTextColor(Color.parseColor("#000000"))
            vi_sm.setTextColor(Color.parseColor("#000000"))
            vi_electoral.setTextColor(Color.parseColor("#000000"))
            vi_party.setTextColor(Color.parseColor("#000000"))
            vi_leadersupport.setTextColor(Color.parseColor("#000000"))
            vi_getengaged.setTextColor(Color.parseColor("#000000"))

            layout_pd.visibility=View.GONE
            layout_rnc.visibility=View.GONE
            layout_edu_prof.visibility=View.GONE
            layout_language.visibility=View.GONE
            layout_social.visibility=View.GONE
            layout_electoral.visibility=View.GONE
            layout_party.visibility=View.GONE
            layout_leadersupport.visibility=View.GONE
            layout_influencer.visibility=View.VISIBLE
            layout_getengaged.visibility=View.GONE

        })
        // Get-engaged tab, which like the influencers tab only changes which label is highlighted
        // and which panel is visible.
        vi_getengaged.setOnClickListener(View.OnClickListener {
            vi_getengaged.startAnimation(click)
            vi_getengaged.setTextColor(Color.parseColor("#FF9800"))
            vi_pd.setTextColor(Color.parseColor("#000000"))
            vi_rc.setTextColor(Color.parseColor("#000000"))
            vi_edu_prof.setTextColor(Color.parseColor("#000000"))
            vi_lang.setTextColor(Color.parseColor("#000000"))
            vi_sm.setTextColor(Color.parseColor("#000000"))
            vi_electoral.setTextColor(Color.parseColor("#000000"))
            vi_party.setTextColor(Color.parseColor("#000000"))
            vi_leadersupport.setTextColor(Color.parseColor("#000000"))
            vi_influencers.setTextColor(Color.parseColor("#000000"))

            layout_pd.visibility=View.GONE
            layout_rnc.visibility=View.GONE
            layout_edu_prof.visibility=View.GONE
            layout_language.visibility=View.GONE
            layout_social.visibility=View.GONE
            layout_electoral.visibility=View.GONE
            layout_party.visibility=View.GONE
            layout_leadersupport.visibility=View.GONE
            layout_influencer.visibility=View.GONE
            layout_getengaged.visibility=View.VISIBLE

        })



        // Share buttons in the invite area; each sends the same app store link as plain text
        // through a different app.
        vi_ls_whatsapp.setOnClickListener(View.OnClickListener {
            vi_ls_whatsapp.startAnimation(click)
            try {
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                // Setting the package limits the send to that one messaging app; if it is not
                // installed, startActivity throws ActivityNotFoundException and the catch below
                // shows a short toast instead.
                sendIntent.`package` = "com.whatsapp"
                val Title = "Download Nav Nirman Gurugram App"
                val Text = "https://play.google.com/store/apps/details?id=com.pro.betaggn"
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, Title)
                sendIntent.putExtra(Intent.EXTRA_TEXT, Text)
                startActivity(sendIntent)
            } catch (e: Exception) {
                Toast.makeText(this@VoterPageActivity, "Whatsapp Not Found", Toast.LENGTH_SHORT).show()
            }
        })
        // SMS share puts the link in the "sms_body" extra so the message app opens with it
        // prefilled.
        vi_ls_sms.setOnClickListener(View.OnClickListener {
            vi_ls_sms.startAnimation(click)
            try {
                val smsIntent = Intent(Intent.ACTION_SENDTO)
                // The "smsto:" scheme with no number after it lets ACTION_SENDTO reach SMS apps
                // while the recipient is picked in the opened app.
                smsIntent.setData(Uri.parse("smsto:"))
                smsIntent.putExtra("sms_body", "https://play.google.com/store/apps/details?id=com.pro.betaggn")
                startActivity(smsIntent)
            } catch (e: Exception) {
                Toast.makeText(this@VoterPageActivity, "SMS Application Not Found", Toast.LENGTH_SHORT).show()
            }
        })
        // Email share uses the "message/rfc822" type and fixes the package to the mail app named
        // below, with the same subject and link as the messaging share.
        vi_ls_email.setOnClickListener(View.OnClickListener {
            vi_ls_email.startAnimation(click)
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "message/rfc822"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
            val Title = "Download Nav Nirman Gurugram App"
            val Text = "https://play.google.com/store/apps/details?id=com.pro.betaggn"
            intent.putExtra(Intent.EXTRA_SUBJECT, Title)
            intent.putExtra(Intent.EXTRA_TEXT, Text)
            intent.`package` = "com.google.android.gm"
            // Unlike the two share buttons above, this one checks resolveActivity first, so a
            // missing app gives the toast without startActivity ever being attempted.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                Toast.makeText(this@VoterPageActivity, "GMAIL is not installed", Toast.LENGTH_SHORT).show()
            }
        })
        // Each edit button sends the same fetch as its tab and then opens that section's edit
        // screen; the fetch is fired first and not waited for, so the edit screen starts at once.
        // The personal, education, language and party buttons use their click listeners, which
        // first request the lists those screens fill their spinners from (states, languages,
        // parties) and send the section's fetch 200-300 ms later.
        vi_pd_edit.setOnClickListener(PersonalInfoClickListener(this, user, voterCode, stateAbbr, pcName))
        // Religion and caste edit: fetch, then open.
        vi_rnc_edit.setOnClickListener(View.OnClickListener {

            PartyWorkerApiCall().voter_religion_caste_detail(user.uniqueid, voterCode, stateAbbr, pcName)

            val intent = Intent(this@VoterPageActivity, EditReligionActivity::class.java)
            intent.putExtra("votercode",voterCode)
            intent.putExtra("state_abbr",stateAbbr)
            intent.putExtra("pcname",pcName)
            startActivity(intent)


        })
        // Education and profession edit, passing the three voter keys to its own edit screen.
        vi_ep_edit.setOnClickListener(EducationClickListener(this, user, voterCode, stateAbbr, pcName))
        // Language edit.
        vi_lang_edit.setOnClickListener(LanguageClickListener(this, user, voterCode, stateAbbr, pcName))
        // Social media edit; same pattern, sending the social fetch before opening its screen.
        vi_social_edit.setOnClickListener(View.OnClickListener {
            PartyWorkerApiCall().voter_social_detail(user.uniqueid, voterCode, stateAbbr, pcName)

            val intent = Intent(this@VoterPageActivity, EditSocialActivity::class.java)
            intent.putExtra("votercode",voterCode)
            intent.putExtra("state_abbr",stateAbbr)
            intent.putExtra("pcname",pcName)
            startActivity(intent)
        })
        // Party edit (the listener takes stateAbbr before voterCode).
        vi_ps_edit.setOnClickListener(PoliticalClickListener(this, user, stateAbbr, voterCode, pcName))
        // Leader-support edit; refetches that section before opening the edit screen with the
        // three keys.
        vi_ls_edit.setOnClickListener(View.OnClickListener {
            PartyWorkerApiCall().voter_leader_support_detail(user.uniqueid, voterCode, stateAbbr, pcName)

            val intent = Intent(this@VoterPageActivity, EditLeaderSupportActivity::class.java)
            intent.putExtra("votercode",voterCode)
            intent.putExtra("state_abbr",stateAbbr)
            intent.putExtra("pcname",pcName)
            startActivity(intent)
        })

        // Submits the support choice for this voter with the same four keys plus one of the three
        // support strings the subscription above reads.
        vi_ls_submit.setOnClickListener(View.OnClickListener {
            vi_ls_submit.startAnimation(click)
            // Sends the support choice selected with the radio buttons
            val support = when {
                // Checks run in order and only the first true one counts; with no button checked
                // the else branch sends "Undecided", so a voter never marked still submits as
                // undecided.
                vi_ls_support.isChecked -> "Supporter"
                vi_ls_oppose.isChecked -> "Opposition"
                else -> "Undecided"
            }
            // Nothing on this screen is updated after the submit; the radio buttons change again
            // only when a new VoterLeaderSSubsClass event arrives.
            PartyWorkerApiCall().update_leader_support(user.uniqueid, voterCode, stateAbbr, pcName, support)
        })
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
