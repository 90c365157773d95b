// Lines moved out of NewOilStationDetailsActivity.kt (its quick-fuel piece): they name FuelAdapter,
// OilBQFuelPriceModel and views (add_oil_constraint_layout, oil_ll, oil_sv, qiyou_oil_price_text,
// yuansheng_price_text) that no file or layout of this screen holds, and nothing reads fuelAdapter.
// Kept out of the build (not-built.txt).
    // 承接列表data
    private val fuelAdapter by lazy {
        // energyType is read when the adapter is first accessed, so injection must already have
        // run by then; otherwise the adapter keeps -1.
        FuelAdapter(energyType).apply {
            setOnFuelItemClickListener(object : FuelAdapter.OnFuelItemClickListener {
                override fun onItemClick(maxAmount: Double, internalPrice: Double, oilPrice: Double) {
                    // Picking a gun switches to the quick-fuel form: the input panel is shown, the
                    // list is hidden, and the page scrolls to the top.
                    isUseOilRenveNia = true
                    mBinding.addOilConstraintLayout.defaultShow()
                    mBinding.oilLl.gone()
                    mBinding.oilSv.fullScroll(ScrollView.FOCUS_UP)

                    // Double.toString keeps a trailing fraction, so 300.0 shows as "300.0", and
                    // the cursor goes to index 5, the end of the text.
                    mBinding.oilInputPriceEt.setText(maxAmount.toString())
                    mBinding.oilInputPriceEt.setSelection(maxAmount.toString().length)
                    // Two decimals with rounding, e.g. 7.456 shows as "7.46".
                    mBinding.qiyouOilPriceText.setText(String.format("%.2f", oilPrice))
                    mBinding.yuanshengPriceText.setText(String.format("%.2f", internalPrice))
                    mBinding.title.text = "快速加油"

                    getOilPrice()

                    // Focus is given before showing the keyboard, so the amount field receives the
                    // input.
                    mBinding.oilInputPriceEt.requestFocus()
                    KeyboardUtils.showSoftInput(mBinding.oilInputPriceEt)
                }
            })
        }
    }

    // 2. 代理获取加油的数据
    private var oilBQFuelPriceModel: OilBQFuelPriceModel? = null
