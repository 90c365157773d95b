package com.renvenia.commonLibrary.bidding

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class BiddingApi(val value: String) {
    AgentOrderReverseBiddingDetail("/bidding/agentOrderReverseBiddingDetail"),
    AgentOrderReverseBiddingPaging("/bidding/agentOrderReverseBiddingPaging"),
    AgentOrderReverseBiddingPrice("/bidding/agentOrderReverseBiddingPrice"),
    CaptainOrderReverseBiddingDetail("/bidding/captainOrderReverseBiddingDetail"),
    CaptainOrderReverseBiddingPaging("/bidding/captainOrderReverseBiddingPaging"),
    CaptainOrderReverseBiddingPrice("/bidding/captainOrderReverseBiddingPrice")
}
