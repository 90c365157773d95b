/*
 * Builds the list of agreement-consent rows for the face-authentication screen. The constructor's
 * type code picks one builder in init, and that builder fills agreementGroups with groups of
 * (title, URL) pairs. Each group becomes one row, where the clickable titles are joined inside a
 * fixed consent sentence. Tapping a title removes the 《》 brackets, keeps the text before the first
 * "-", and opens a web view with that title and URL. URLs are resolved once, at construction, from
 * AgreementUrls and FaceAuthenticationState.extra, so later changes to that shared state do not
 * reach an adapter that already exists.
 */
package com.brimerio.ghy.bq.authentication.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.identification.FaceAuthenticationState
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.renvenia.commonLibrary.agreement.InvoiceAgreementRequestModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemFaceAgreementListBinding
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import app.network2.JsonHolder
import kotlinx.serialization.decodeFromString

/**
 * The type defaults to "1", which selects the Shanghai set. Any code not listed in init leaves
 * agreementGroups empty, so the list shows no rows.
 */
class AgreementAdapter(
    val context: Context,
    val type: String = "1",
) : RecyclerView.Adapter<BaseViewHolder<ItemFaceAgreementListBinding>>() {

    /**
     * 每项是一个分组的pair, 每一组有想要的协议路径
     */
    private val agreementGroups: MutableList<MutableList<Pair<String/*名称*/, String/*值*/>>> =
        mutableListOf()


    /**
     * Only one branch runs, so the adapter holds exactly one agreement set. For example, type "25"
     * gives the three collection rows and type "3" gives the seven carrier rows.
     */
    init {
        when (type) {
            "1",
            "11",
            "20",
            "21",
            -> {
                // Adds four rows holding 2, 1, 3 and 2 titles.
                addShanghaiAgreements()
            }


            "26",//代收
            "25",//代收
            "22",//代收
            "19",//代收
            "18",//代收
            "17",//代收
            "15",//代收
            "14",//代收
            "12",//代收
            -> {
                // Adds three rows.
                addCollectionAgreements()
            }

            "23",
            "13",
            "2",
            -> {
                // Adds four rows.
                addFleetAgreements()
            }

            "24",
            "16",
            "3",
            -> {
                // Adds seven rows.
                addCarrierAgreements()
            }

            else -> {}
        }
    }

    /**
     * 代收协议
     */
    private fun addCollectionAgreements() {
        // All three rows show the same title, 《代收协议》, but each points to a different URL. Every
        // URL is built from captainAgreementModel, which is passed as null when extra is null.
        agreementGroups.add(
            mutableListOf(
                Pair(
                    "《代收协议》",
                    AgreementUrls.collectionAgreementUrl(FaceAuthenticationState.extra?.captainAgreementModel)
                )
            )
        )
        /**
         * 华电
         */
        agreementGroups.add(
            mutableListOf(
                Pair(
                    "《代收协议》",
                    AgreementUrls.collectionAgreementHuaDianUrl(FaceAuthenticationState.extra?.captainAgreementModel),
                )
            )
        )

        /**
         * 上海
         */
        agreementGroups.add(
            mutableListOf(
                Pair(
                    "《代收协议》",
                    AgreementUrls.collectionAgreementShanghaiUrl(FaceAuthenticationState.extra?.captainAgreementModel),
                )
            )
        )
    }

    /**
     * 授权、平台、开票、服务及隐私协议
     */
    private fun addCarrierAgreements() {
        /**
         * 授权委托书
         */
        run {
            // This row uses a fixed URL property rather than a call.
            agreementGroups.add(
                mutableListOf(
                    Pair(
                        "《授权委托书》",
                        AgreementUrls.taxRegistrationUrl
                    )
                )
            )
        }
        /**
         * 平台经纪人服务协议
         */
        run {
            // This is the same URL call the fleet and Shanghai sets use, shown here under a
            // broker-service title.
            val agreementUrl = AgreementUrls.transportationService()
            agreementGroups.add(
                mutableListOf(
                    Pair(
                        "《云途货运网经纪人服务协议》",
                        agreementUrl
                    )
                )
            )
        }
        /**
         * 华电平台经纪人服务协议
         */
        run {
            val agreementUrl = AgreementUrls.transportationHuaDianService()
            agreementGroups.add(
                mutableListOf(
                    Pair(
                        "《云途货运网经纪人服务协议》",
                        agreementUrl
                    )
                )
            )
        }
        /**
         * 开票委托书
         */
        run {
            // The invoice model is decoded from JSON only when the stored string is non-empty.
            // TextUtils.isEmpty treats null as empty, so a missing extra or string passes null to
            // invoiceAgreementUrl. If the JSON is malformed, decodeFromString throws, and the
            // error leaves the constructor.
            val agreementUrl = AgreementUrls.invoiceAgreementUrl(
                if (!TextUtils.isEmpty(FaceAuthenticationState.extra?.invoiceAgreementRequestModel)) {
                    JsonHolder.json.decodeFromString<InvoiceAgreementRequestModel>(
                        FaceAuthenticationState.extra?.invoiceAgreementRequestModel!!
                    )
                } else {
                    null
                }
            )
            agreementGroups.add(
                mutableListOf(
                    Pair(
                        "《委托代开增值税发票协议》",
                        agreementUrl
                    )
                )
            )
        }

        /**
         * 物流辅助服务协议
         */
        run {
            val agreementUrl = AgreementUrls.serviceAgreement()
            agreementGroups.add(
                mutableListOf(
                    Pair(
                        "《物流辅助服务协议》",
                        agreementUrl
                    )
                )
            )
        }
        /**
         * 华电物流辅助服务协议
         */
        run {
            val agreementUrl = AgreementUrls.serviceHuaDianAgreement()
            agreementGroups.add(
                mutableListOf(
                    Pair(
                        "《物流辅助服务协议》",
                        agreementUrl
                    )
                )
            )
        }
        /**
         * 隐私政策
         */
        run {
            val agreementUrl = AgreementUrls.privacyUrl
            agreementGroups.add(
                mutableListOf(
                    Pair(
                        "《隐私政策》",
                        agreementUrl
                    )
                )
            )
        }
    }

    /**
     * 车队长协议
     */
    private fun addFleetAgreements() {
        /**
         * 车队长服务协议
         */
        run {
            val agreementUrl = AgreementUrls.driverRegistrationBook()
            agreementGroups.add(
                mutableListOf(
                    Pair(
                        "《云途货运网车队长服务协议》",
                        agreementUrl
                    )
                )
            )
        }
        /**
         * 华电车队长服务协议
         */
        run {
            val agreementUrl = AgreementUrls.driverRegistrationBookHuaDian()
            agreementGroups.add(
                mutableListOf(
                    Pair(
                        "《云途货运网车队长服务协议》",
                        agreementUrl
                    )
                )
            )
        }
        /**
         * 运输服务承揽协议
         */

        run {
            val agreementUrl = AgreementUrls.transportationService()
            agreementGroups.add(
                mutableListOf(
                    Pair(
                        "《运输服务承揽协议》",
                        agreementUrl
                    )
                )
            )
        }
        /**
         * 华电运输服务承揽协议
         */
        run {
            val agreementUrl = AgreementUrls.transportationHuaDianService()
            agreementGroups.add(
                mutableListOf(
                    Pair(
                        "《运输服务承揽协议》",
                        agreementUrl
                    )
                )
            )
        }
    }

    /**
     * 委托书、开票、运输服务及承诺书协议
     */
    private fun addShanghaiAgreements() {
        /**
         * 授权委托书
         */
        agreementGroups.add(
            mutableListOf(
                Pair(
                    "《委托书-远帆运输集团》",
                    AgreementUrls.taxRegistrationUrl
                ),
                Pair(
                    "《委托书-青禾货运(东区)集团》",
                    AgreementUrls.taxRegistrationShangHaiUrl
                )
            )
        )
        /**
         * 开票委托书
         */
        run {
            // The ?: "" gives the same result as the carrier check, because a null string and an
            // empty string both lead to a null model.
            val agreementUrl = AgreementUrls.invoiceAgreementUrl(
                if (!TextUtils.isEmpty(
                        FaceAuthenticationState.extra?.invoiceAgreementRequestModel ?: ""
                    )
                ) {
                    JsonHolder.json.decodeFromString<InvoiceAgreementRequestModel>(
                        FaceAuthenticationState.extra?.invoiceAgreementRequestModel!!
                    )
                } else {
                    null
                }
            )
            agreementGroups.add(
                mutableListOf(
                    Pair(
                        "《委托代开增值税发票协议》",
                        agreementUrl
                    )
                )
            )
        }
        /**
         * 运输服务承揽协议
         */
        val agreementUrl = AgreementUrls.transportationService()
        // The three URLs go into one row, so the user sees three clickable titles in a single
        // consent sentence.
        val agreementHuaDianUrl = AgreementUrls.transportationHuaDianService()
        val agreementSHANGHAIUrl = AgreementUrls.transportationSHANGHAIService()
        agreementGroups.add(
            mutableListOf(
                Pair(
                    "《运输服务承揽协议-远帆运输集团》",
                    agreementUrl
                ),
                Pair(
                    "《运输服务承揽协议-青禾货运(西区)集团》",
                    agreementHuaDianUrl
                ),
                Pair(
                    "《运输服务承揽协议-青禾货运(东区)集团》",
                    agreementSHANGHAIUrl
                )
            )
        )

        /**
         * 拒绝酒驾承诺书
         * 驾驶员安全承诺书
         */
        run {
            // Both pledges share one row.
            val agreementUrl = AgreementUrls.refuseDrunkDrivingBook()
            val driverUrl = AgreementUrls.driverSafetyBook()
            agreementGroups.add(
                mutableListOf(
                    Pair(
                        "《拒绝酒驾承诺书》",
                        agreementUrl
                    ),
                    Pair(
                        "《驾驶员安全承诺书》",
                        driverUrl
                    )
                )
            )
        }
    }

    /**
     * Counts groups, not titles, so a group with three titles is still one row.
     */
    override fun getItemCount(): Int {
        return agreementGroups.size
    }

    /**
     * Strips 《 and 》 and keeps the text before the first "-". For example, "《委托书-远帆运输集团》" becomes
     * "委托书", and a title with no dash, such as "《隐私政策》", becomes "隐私政策".
     */
    fun onAgreementClick(item: Pair<String, String>, view: View) {
        val title = try {
            item.first
                .replace("《", "")
                .replace("》", "")
                .split("-")[0]
        } catch (e: Exception) {
            item.first
                .replace("《", "")
                .replace("》", "")
        }
        // The URL is passed exactly as resolved at construction.
        openWebViewActivity(title, item.second)
    }


    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemFaceAgreementListBinding>,
        position: Int
    ) {
        // Each position maps directly to one group in insertion order.
        val group = agreementGroups[position]
        // Numbering is 1-based, so position 0 shows "1. ".
        holder.viewHolder.indexTv.text = "${position + 1}. "
        // A transparent highlight stops the TextView from painting a colored background when a
        // click span is tapped.
        holder.viewHolder.contentTv.highlightColor = Color.TRANSPARENT
        val spanText = SpanUtils.with(holder.viewHolder.contentTv)
            .append("本人已认真阅读并同意授权")
        // A three-title group produces "…授权A、B、C内容…", and each title gets its own click span in
        // the same color, with no underline.
        group.forEachIndexed { index, pair ->
            spanText.append(
                pair.first,
            ).setClickSpan(
                context.resources.getColor(R.color.color_ff2C68FF),
                false
            ) {
                // Each lambda captures its own pair, so every title opens its own URL even when
                // two titles have the same text.
                onAgreementClick(pair, it)
            }
            // The separator goes only between titles, so a single-title group has none.
            if (index != group.size - 1) {
                spanText.append("、")
            }
        }
        // create() finishes the built text and puts it into contentTv. The clickable spans only
        // exist after this call.
        spanText.append("内容，并会严格按照此内容进行执行").create()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemFaceAgreementListBinding> {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        return BaseViewHolder(
            ItemFaceAgreementListBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }
}
