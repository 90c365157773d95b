/*
 * Maps the fragment_mine layout onto typed, final fields so callers reach each view without their
 * own lookups and casts. Control always runs through bind: both inflate overloads build the tree
 * from R.layout.fragment_mine and hand its root to bind, which looks up every required descendant
 * by resource id in a fixed order and passes them all to the private constructor. The view under
 * oil_info_view is wrapped in its own LayoutMineOilViewBinding rather than exposed as a raw View.
 * If any lookup fails, no binding is built and the resource name of the first missing id is
 * reported in a NullPointerException.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.utils.TrackView;

/**
 * Holds one reference per looked-up view plus the root. Every field is final and set once, so a
 * binding stays tied to the tree it was bound to, and a freshly inflated tree needs a new binding.
 * Instances come only from bind, since the constructor is private.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot. It is the same object as
   * fragmentHomepageRoot, because bind casts rootView itself for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields from here down are declared in alphabetical order of their ids, matching the
   * constructor parameters and the lookups in bind. Keeping the three in step matters because the
   * constructor is positional and many neighbours share the TextView type, so a swapped argument
   * would still compile and silently bind the wrong view.
   */
  @NonNull
  public final ConstraintLayout agentBalanceLayout;

  @NonNull
  public final TextView agentBalanceNumberTv;

  @NonNull
  public final TextView agentBalanceTitleTv;

  @NonNull
  public final TextView agentCanTransferOutDetailsTv;

  @NonNull
  public final TextView agentCanTransferOutNumberTv;

  @NonNull
  public final TextView agentCanTransferOutTitleTv;

  @NonNull
  public final TextView agentCompleteTransferOutDetailsTv;

  @NonNull
  public final TextView agentCompleteTransferOutNumberTv;

  @NonNull
  public final TextView agentCompleteTransferOutTitleTv;

  @NonNull
  public final TextView agentRechargeBalanceNumberTv;

  @NonNull
  public final TextView agentRechargeBalanceTitleTv;

  @NonNull
  public final TextView agentTransferOutTv;

  @NonNull
  public final ConstraintLayout balanceLayout;

  @NonNull
  public final TextView balanceNumberTv;

  @NonNull
  public final TextView balanceTitleTv;

  @NonNull
  public final TextView canTransferOutDetailsTv;

  @NonNull
  public final TextView canTransferOutNumberTv;

  @NonNull
  public final TextView canTransferOutTitleTv;

  @NonNull
  public final TextView completeTransferOutDetailsTv;

  @NonNull
  public final TextView completeTransferOutNumberTv;

  @NonNull
  public final TextView completeTransferOutTitleTv;

  @NonNull
  public final LinearLayout creditLayout;

  @NonNull
  public final TextView creditTv;

  @NonNull
  public final TextView currentBalanceNumberTv;

  @NonNull
  public final TextView currentBalanceTitleTv;

  /**
   * Not found by id: bind fills it by casting the root view itself, so it aliases rootView and
   * whatever getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout fragmentHomepageRoot;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final NestedScrollView homeSv;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * bind only locates this RecyclerView and attaches no adapter to it.
   */
  @NonNull
  public final RecyclerView infoRv;

  /**
   * lineOne, lineTwo and lineView are typed as plain View, so their lookups accept any view class
   * and only View methods are available on them without a cast.
   */
  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout lookScoreLayout;

  @NonNull
  public final TextView mineBackTv;

  @NonNull
  public final ConstraintLayout monthLimitLayout;

  @NonNull
  public final TextView monthLimitNumberTv;

  @NonNull
  public final TextView monthLimitTitleTv;

  @NonNull
  public final ImageView oilInfoIv;

  /**
   * A nested binding, not the raw view. bind finds the view with id oil_info_view and passes it to
   * LayoutMineOilViewBinding.bind, so the children of that inner layout are reached through this
   * object.
   */
  @NonNull
  public final LayoutMineOilViewBinding oilInfoView;

  @NonNull
  public final TextView receiveMoneyNumberTv;

  @NonNull
  public final TextView receiveMoneyTitleTv;

  @NonNull
  public final TextView receivedMoneyNumberTv;

  @NonNull
  public final TextView receivedMoneyTitleTv;

  @NonNull
  public final LinearLayout settingLayout;

  /**
   * Typed as the app's own TrackView class, so the view declared under track_view in the layout
   * must be that class or a subclass. Otherwise the typed assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final TrackView trackView;

  @NonNull
  public final TextView transferOutTv;

  @NonNull
  public final ImageView userHeadIv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final LinearLayout versionInfo;

  @NonNull
  public final TextView versionTv;

  /**
   * Purely positional: it stores each argument in the field of the same name and checks nothing
   * itself. It relies on bind having already rejected every null lookup.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout agentBalanceLayout, @NonNull TextView agentBalanceNumberTv,
      @NonNull TextView agentBalanceTitleTv, @NonNull TextView agentCanTransferOutDetailsTv,
      @NonNull TextView agentCanTransferOutNumberTv, @NonNull TextView agentCanTransferOutTitleTv,
      @NonNull TextView agentCompleteTransferOutDetailsTv,
      @NonNull TextView agentCompleteTransferOutNumberTv,
      @NonNull TextView agentCompleteTransferOutTitleTv,
      @NonNull TextView agentRechargeBalanceNumberTv,
      @NonNull TextView agentRechargeBalanceTitleTv, @NonNull TextView agentTransferOutTv,
      @NonNull ConstraintLayout balanceLayout, @NonNull TextView balanceNumberTv,
      @NonNull TextView balanceTitleTv, @NonNull TextView canTransferOutDetailsTv,
      @NonNull TextView canTransferOutNumberTv, @NonNull TextView canTransferOutTitleTv,
      @NonNull TextView completeTransferOutDetailsTv,
      @NonNull TextView completeTransferOutNumberTv,
      @NonNull TextView completeTransferOutTitleTv, @NonNull LinearLayout creditLayout,
      @NonNull TextView creditTv, @NonNull TextView currentBalanceNumberTv,
      @NonNull TextView currentBalanceTitleTv, @NonNull ConstraintLayout fragmentHomepageRoot,
      @NonNull ConstraintLayout headerLayout, @NonNull NestedScrollView homeSv,
      @NonNull ConstraintLayout infoLayout, @NonNull RecyclerView infoRv, @NonNull View lineOne,
      @NonNull View lineTwo, @NonNull View lineView, @NonNull LinearLayout lookScoreLayout,
      @NonNull TextView mineBackTv, @NonNull ConstraintLayout monthLimitLayout,
      @NonNull TextView monthLimitNumberTv, @NonNull TextView monthLimitTitleTv,
      @NonNull ImageView oilInfoIv, @NonNull LayoutMineOilViewBinding oilInfoView,
      @NonNull TextView receiveMoneyNumberTv, @NonNull TextView receiveMoneyTitleTv,
      @NonNull TextView receivedMoneyNumberTv, @NonNull TextView receivedMoneyTitleTv,
      @NonNull LinearLayout settingLayout, @NonNull TrackView trackView,
      @NonNull TextView transferOutTv, @NonNull ImageView userHeadIv, @NonNull TextView userNameTv,
      @NonNull LinearLayout versionInfo, @NonNull TextView versionTv) {
    // bind passes the same object for rootView and fragmentHomepageRoot, so changes made through
    // either field are visible through the other.
    this.rootView = rootView;
    this.agentBalanceLayout = agentBalanceLayout;
    this.agentBalanceNumberTv = agentBalanceNumberTv;
    this.agentBalanceTitleTv = agentBalanceTitleTv;
    this.agentCanTransferOutDetailsTv = agentCanTransferOutDetailsTv;
    this.agentCanTransferOutNumberTv = agentCanTransferOutNumberTv;
    this.agentCanTransferOutTitleTv = agentCanTransferOutTitleTv;
    this.agentCompleteTransferOutDetailsTv = agentCompleteTransferOutDetailsTv;
    this.agentCompleteTransferOutNumberTv = agentCompleteTransferOutNumberTv;
    this.agentCompleteTransferOutTitleTv = agentCompleteTransferOutTitleTv;
    this.agentRechargeBalanceNumberTv = agentRechargeBalanceNumberTv;
    this.agentRechargeBalanceTitleTv = agentRechargeBalanceTitleTv;
    this.agentTransferOutTv = agentTransferOutTv;
    this.balanceLayout = balanceLayout;
    this.balanceNumberTv = balanceNumberTv;
    this.balanceTitleTv = balanceTitleTv;
    this.canTransferOutDetailsTv = canTransferOutDetailsTv;
    this.canTransferOutNumberTv = canTransferOutNumberTv;
    this.canTransferOutTitleTv = canTransferOutTitleTv;
    this.completeTransferOutDetailsTv = completeTransferOutDetailsTv;
    this.completeTransferOutNumberTv = completeTransferOutNumberTv;
    this.completeTransferOutTitleTv = completeTransferOutTitleTv;
    this.creditLayout = creditLayout;
    this.creditTv = creditTv;
    this.currentBalanceNumberTv = currentBalanceNumberTv;
    this.currentBalanceTitleTv = currentBalanceTitleTv;
    this.fragmentHomepageRoot = fragmentHomepageRoot;
    this.headerLayout = headerLayout;
    this.homeSv = homeSv;
    this.infoLayout = infoLayout;
    this.infoRv = infoRv;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.lineView = lineView;
    this.lookScoreLayout = lookScoreLayout;
    this.mineBackTv = mineBackTv;
    this.monthLimitLayout = monthLimitLayout;
    this.monthLimitNumberTv = monthLimitNumberTv;
    this.monthLimitTitleTv = monthLimitTitleTv;
    this.oilInfoIv = oilInfoIv;
    this.oilInfoView = oilInfoView;
    this.receiveMoneyNumberTv = receiveMoneyNumberTv;
    this.receiveMoneyTitleTv = receiveMoneyTitleTv;
    this.receivedMoneyNumberTv = receivedMoneyNumberTv;
    this.receivedMoneyTitleTv = receivedMoneyTitleTv;
    this.settingLayout = settingLayout;
    this.trackView = trackView;
    this.transferOutTv = transferOutTv;
    this.userHeadIv = userHeadIv;
    this.userNameTv = userNameTv;
    this.versionInfo = versionInfo;
    this.versionTv = versionTv;
  }

  /**
   * Fulfils ViewBinding with its return type narrowed from View to ConstraintLayout, which Java
   * allows for an override.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outermost view of the bound tree, the same ConstraintLayout that bind received.
    return rootView;
  }

  /**
   * Form with no parent: the inflated root is never attached, so the caller must add getRoot() to
   * a hierarchy itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, even when the caller asks to attach. The parent, if
    // given, only supplies LayoutParams for the root. Attaching is done below by hand so that root
    // is the layout's own top view, not the parent that LayoutInflater.inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null. With a null parent,
    // addView throws NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, it throws while the inflated tree
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Looks up each required descendant of rootView by id and builds the binding only if every
   * lookup succeeds. rootView must itself be a ConstraintLayout, since it is cast both for
   * fragmentHomepageRoot and for the root field; any other root type throws ClassCastException
   * instead of the missing-id error.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is assigned before each lookup so that, when a
    // lookup returns null and control breaks out, it still names the view that was missing.
    int id;
    // Labeled block used as a single failure exit. Each null check breaks out of it, skipping the
    // return, so the code after the block runs only when some view was not found.
    missingId: {
      id = R.id.agent_balance_layout;
      // findChildViewById searches the children of rootView, not rootView itself. Its generic
      // result is cast to the declared type on assignment, so a view with this id but another
      // class throws ClassCastException rather than taking the missing-id path.
      ConstraintLayout agentBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      // The first null ends the whole search, so only one missing id is ever reported. For
      // example, if both credit_tv and version_tv are absent, the message names credit_tv because
      // it is looked up first.
      if (agentBalanceLayout == null) {
        break missingId;
      }

      id = R.id.agent_balance_number_tv;
      TextView agentBalanceNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (agentBalanceNumberTv == null) {
        break missingId;
      }

      id = R.id.agent_balance_title_tv;
      TextView agentBalanceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (agentBalanceTitleTv == null) {
        break missingId;
      }

      id = R.id.agent_can_transfer_out_details_tv;
      TextView agentCanTransferOutDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (agentCanTransferOutDetailsTv == null) {
        break missingId;
      }

      id = R.id.agent_can_transfer_out_number_tv;
      TextView agentCanTransferOutNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (agentCanTransferOutNumberTv == null) {
        break missingId;
      }

      id = R.id.agent_can_transfer_out_title_tv;
      TextView agentCanTransferOutTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (agentCanTransferOutTitleTv == null) {
        break missingId;
      }

      id = R.id.agent_complete_transfer_out_details_tv;
      TextView agentCompleteTransferOutDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (agentCompleteTransferOutDetailsTv == null) {
        break missingId;
      }

      id = R.id.agent_complete_transfer_out_number_tv;
      TextView agentCompleteTransferOutNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (agentCompleteTransferOutNumberTv == null) {
        break missingId;
      }

      id = R.id.agent_complete_transfer_out_title_tv;
      TextView agentCompleteTransferOutTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (agentCompleteTransferOutTitleTv == null) {
        break missingId;
      }

      id = R.id.agent_recharge_balance_number_tv;
      TextView agentRechargeBalanceNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (agentRechargeBalanceNumberTv == null) {
        break missingId;
      }

      id = R.id.agent_recharge_balance_title_tv;
      TextView agentRechargeBalanceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (agentRechargeBalanceTitleTv == null) {
        break missingId;
      }

      id = R.id.agent_transfer_out_tv;
      TextView agentTransferOutTv = ViewBindings.findChildViewById(rootView, id);
      if (agentTransferOutTv == null) {
        break missingId;
      }

      id = R.id.balance_layout;
      ConstraintLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.balance_number_tv;
      TextView balanceNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceNumberTv == null) {
        break missingId;
      }

      id = R.id.balance_title_tv;
      TextView balanceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitleTv == null) {
        break missingId;
      }

      id = R.id.can_transfer_out_details_tv;
      TextView canTransferOutDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (canTransferOutDetailsTv == null) {
        break missingId;
      }

      id = R.id.can_transfer_out_number_tv;
      TextView canTransferOutNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (canTransferOutNumberTv == null) {
        break missingId;
      }

      id = R.id.can_transfer_out_title_tv;
      TextView canTransferOutTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (canTransferOutTitleTv == null) {
        break missingId;
      }

      id = R.id.complete_transfer_out_details_tv;
      TextView completeTransferOutDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTransferOutDetailsTv == null) {
        break missingId;
      }

      id = R.id.complete_transfer_out_number_tv;
      TextView completeTransferOutNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTransferOutNumberTv == null) {
        break missingId;
      }

      id = R.id.complete_transfer_out_title_tv;
      TextView completeTransferOutTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTransferOutTitleTv == null) {
        break missingId;
      }

      id = R.id.credit_layout;
      LinearLayout creditLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditLayout == null) {
        break missingId;
      }

      id = R.id.credit_tv;
      TextView creditTv = ViewBindings.findChildViewById(rootView, id);
      if (creditTv == null) {
        break missingId;
      }

      id = R.id.current_balance_number_tv;
      TextView currentBalanceNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (currentBalanceNumberTv == null) {
        break missingId;
      }

      id = R.id.current_balance_title_tv;
      TextView currentBalanceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (currentBalanceTitleTv == null) {
        break missingId;
      }

      // Taken from rootView by cast, not by lookup, so it needs no null check and leaves id
      // unchanged. id still holds current_balance_title_tv's id here, which is harmless because no
      // break can happen before the next assignment.
      ConstraintLayout fragmentHomepageRoot = (ConstraintLayout) rootView;

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.home_sv;
      NestedScrollView homeSv = ViewBindings.findChildViewById(rootView, id);
      if (homeSv == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.info_rv;
      RecyclerView infoRv = ViewBindings.findChildViewById(rootView, id);
      if (infoRv == null) {
        break missingId;
      }

      id = R.id.line_one;
      // Plain View lookup: any view class with this id is accepted, so only absence can fail here.
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.look_score_layout;
      LinearLayout lookScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (lookScoreLayout == null) {
        break missingId;
      }

      id = R.id.mine_back_tv;
      TextView mineBackTv = ViewBindings.findChildViewById(rootView, id);
      if (mineBackTv == null) {
        break missingId;
      }

      id = R.id.month_limit_layout;
      ConstraintLayout monthLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLimitLayout == null) {
        break missingId;
      }

      id = R.id.month_limit_number_tv;
      TextView monthLimitNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (monthLimitNumberTv == null) {
        break missingId;
      }

      id = R.id.month_limit_title_tv;
      TextView monthLimitTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (monthLimitTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_info_iv;
      ImageView oilInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (oilInfoIv == null) {
        break missingId;
      }

      id = R.id.oil_info_view;
      // Found as a plain View because it is the root of an inner layout; the typed wrapper is
      // built right after.
      View oilInfoView = ViewBindings.findChildViewById(rootView, id);
      if (oilInfoView == null) {
        break missingId;
      }
      // Wraps the found view in its own binding before the remaining lookups run. If
      // LayoutMineOilViewBinding.bind throws, that exception leaves this method at this point and
      // the later ids are never checked.
      LayoutMineOilViewBinding binding_oilInfoView = LayoutMineOilViewBinding.bind(oilInfoView);

      id = R.id.receive_money_number_tv;
      TextView receiveMoneyNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveMoneyNumberTv == null) {
        break missingId;
      }

      id = R.id.receive_money_title_tv;
      TextView receiveMoneyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveMoneyTitleTv == null) {
        break missingId;
      }

      id = R.id.received_money_number_tv;
      TextView receivedMoneyNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (receivedMoneyNumberTv == null) {
        break missingId;
      }

      id = R.id.received_money_title_tv;
      TextView receivedMoneyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (receivedMoneyTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.track_view;
      // The assignment casts the result to TrackView, so a view of another class under track_view
      // fails here with ClassCastException, not with the missing-id message.
      TrackView trackView = ViewBindings.findChildViewById(rootView, id);
      if (trackView == null) {
        break missingId;
      }

      id = R.id.transfer_out_tv;
      TextView transferOutTv = ViewBindings.findChildViewById(rootView, id);
      if (transferOutTv == null) {
        break missingId;
      }

      id = R.id.user_head_iv;
      ImageView userHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeadIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.version_info;
      LinearLayout versionInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView is cast again for the
      // root field and passed alongside fragmentHomepageRoot, so both constructor slots get the
      // same object. The arguments must stay in the constructor's positional order.
      return new FragmentMineBinding((ConstraintLayout) rootView, agentBalanceLayout,
          agentBalanceNumberTv, agentBalanceTitleTv, agentCanTransferOutDetailsTv,
          agentCanTransferOutNumberTv, agentCanTransferOutTitleTv,
          agentCompleteTransferOutDetailsTv, agentCompleteTransferOutNumberTv,
          agentCompleteTransferOutTitleTv, agentRechargeBalanceNumberTv,
          agentRechargeBalanceTitleTv, agentTransferOutTv, balanceLayout, balanceNumberTv,
          balanceTitleTv, canTransferOutDetailsTv, canTransferOutNumberTv, canTransferOutTitleTv,
          completeTransferOutDetailsTv, completeTransferOutNumberTv, completeTransferOutTitleTv,
          creditLayout, creditTv, currentBalanceNumberTv, currentBalanceTitleTv,
          fragmentHomepageRoot, headerLayout, homeSv, infoLayout, infoRv, lineOne, lineTwo,
          lineView, lookScoreLayout, mineBackTv, monthLimitLayout, monthLimitNumberTv,
          monthLimitTitleTv, oilInfoIv, binding_oilInfoView, receiveMoneyNumberTv,
          receiveMoneyTitleTv, receivedMoneyNumberTv, receivedMoneyTitleTv, settingLayout,
          trackView, transferOutTv, userHeadIv, userNameTv, versionInfo, versionTv);
    }
    // Turns the numeric id left in id into its package-qualified resource name so the message is
    // readable. getResourceName throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that want to catch a failed bind
    // must catch that type. The message is the fixed prefix followed by the name, for example
    // ending in id/version_tv when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
