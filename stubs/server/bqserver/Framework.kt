// The applet framework (base library) the store stand-in serves (see Mop.kt, "framework/info"):
// a small working framework in the layout the runtime unpacks into its framework/<version>/ folder,
// beside which each applet's sources lie (<version>/<appId>/source/):
// - service.js, the service base: the runtime's J2V8 engine runs it (its WebView engine loads it
//   into its service page); an applet's service.html names it as ../../service.js before its own
//   script. It defines App, Page, getApp and getCurrentPages, calls the runtime's APIs by name
//   through the bridge (JSCore / FinChatJSCore: invokeHandler, publishHandler; answers come back
//   through ServiceJSBridge.invokeCallbackHandler) and takes the runtime's events
//   (ServiceJSBridge.subscribeHandler: onAppRoute, onPageUnload, foreground and background).
// - page-frame.js, the page base an applet's page loads: shows the data the page's service
//   instance sets and hands taps on to it.
// The zip is encrypted with the password the runtime opens a store's framework with when the info
// names none: the MD5 of "miniprogram" and the version.
package bqserver

import net.lingala.zip4j.io.outputstream.ZipOutputStream
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import java.io.ByteArrayOutputStream
import java.security.MessageDigest

internal object Framework {

    fun md5(bytes: ByteArray): String = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /** The framework's package for [version]. */
    fun pack(version: String): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out, md5("miniprogram$version".toByteArray()).toCharArray()).use { zip ->
            mapOf("service.js" to SERVICE_JS, "page-frame.js" to PAGE_FRAME_JS).forEach { (name, text) ->
                zip.putNextEntry(ZipParameters().apply {
                    fileNameInZip = name; isEncryptFiles = true; encryptionMethod = EncryptionMethod.ZIP_STANDARD
                })
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    private const val SERVICE_JS = """(function (g) {
  var core = g.JSCore || g.FinChatJSCore;
  var callbacks = {}, lastId = 0, listeners = {};
  var app = null, launched = false, ready = false, pageOptions = {}, pages = [];

  function text(value) { return JSON.stringify(value === undefined ? {} : value); }
  function parse(value) {
    if (typeof value != 'string') return value || {};
    try { return JSON.parse(value); } catch (e) { return {}; }
  }
  function route(path) { return String(path || '').split('?')[0].replace(/^\//, '').replace(/\.html$/, ''); }
  function query(value) {
    if (typeof value != 'string') return value || {};
    var q = {};
    value.split('&').forEach(function (pair) {
      var i = pair.indexOf('=');
      if (i > 0) q[decodeURIComponent(pair.slice(0, i))] = decodeURIComponent(pair.slice(i + 1));
    });
    return q;
  }
  function call(target, name, arg) {
    if (target && typeof target[name] == 'function') return target[name](arg);
  }
  function publish(event, data, viewIds) {
    core.publishHandler(event, data === undefined ? '' : text(data), text(viewIds || []));
  }
  function settle(options, result) {
    var fn = /:fail/.test(result.errMsg || '') ? options.fail : options.success;
    if (typeof fn == 'function') fn(result);
    if (typeof options.complete == 'function') options.complete(result);
  }

  // Calls the runtime's API [name]: a sync API answers at once, the others later under the call's id.
  function invoke(name, options) {
    options = options || {};
    var params = {};
    Object.keys(options).forEach(function (k) { if (typeof options[k] != 'function') params[k] = options[k]; });
    var id = ++lastId;
    callbacks[id] = function (result) { settle(options, result); };
    var answer = core.invokeHandler(name, text(params), id);
    if (answer != null && String(answer) !== '') {
      delete callbacks[id];
      var result = parse(String(answer));
      settle(options, result);
      return result;
    }
  }

  function pageOf(webviewId) {
    for (var i = 0; i < pages.length; i++) if (pages[i].__webviewId == webviewId) return pages[i];
    return null;
  }
  function createPage(options, path, webviewId) {
    var page = { route: path, __webviewId: webviewId };
    Object.keys(options).forEach(function (k) { page[k] = options[k]; });
    page.data = JSON.parse(JSON.stringify(options.data || {}));
    page.setData = function (patch, done) {
      Object.keys(patch || {}).forEach(function (k) { page.data[k] = patch[k]; });
      publish('custom_event_vdSync', { data: patch || {} }, [webviewId]);
      if (typeof done == 'function') done();
    };
    return page;
  }

  var handlers = {
    onAppRoute: function (data) {
      var path = route(data.path), options = { path: path, query: query(data.query) };
      if (!launched) {
        launched = true;
        call(app, 'onLaunch', options);
        call(app, 'onShow', options);
        publish('custom_event_onLaunchCalled', {});
      }
      var current = pages[pages.length - 1], page = pageOf(data.webviewId);
      if (page) {
        if (page !== current) call(current, 'onHide');
        pages.splice(pages.indexOf(page), 1);
        pages.push(page);
        call(page, 'onShow');
        return;
      }
      if (!pageOptions[path]) { console.error('page not registered: ' + path); return; }
      call(current, 'onHide');
      page = createPage(pageOptions[path], path, data.webviewId);
      pages.push(page);
      call(page, 'onLoad', options.query);
      call(page, 'onShow');
      call(page, 'onReady');
    },
    onPageUnload: function (data) {
      var page = pageOf(data.webviewId);
      if (!page) return;
      call(page, 'onUnload');
      pages.splice(pages.indexOf(page), 1);
    },
    onAppEnterForeground: function () { call(app, 'onShow', {}); call(pages[pages.length - 1], 'onShow'); },
    onAppEnterBackground: function () { call(pages[pages.length - 1], 'onHide'); call(app, 'onHide'); },
    // A page frame that loaded asks for its page's data; a tap names the page's handler.
    custom_event_pageReady: function (data, viewId) {
      var page = pageOf(viewId);
      if (page) publish('custom_event_vdSync', { data: page.data }, [viewId]);
    },
    custom_event_tap: function (data, viewId) { call(pageOf(viewId), data.handler, data); }
  };

  g.ServiceJSBridge = {
    invokeCallbackHandler: function (id, result) {
      var fn = callbacks[id];
      delete callbacks[id];
      if (fn) fn(parse(result));
    },
    subscribeHandler: function (event, data, viewId) {
      data = parse(data);
      if (handlers[event]) handlers[event](data, viewId);
      (listeners[event] || []).forEach(function (fn) { fn(data, viewId); });
    }
  };

  // The applet registers itself once its script has run: the service is ready after that script.
  g.App = function (options) {
    app = options || {};
    if (ready) return;
    ready = true;
    setTimeout(function () { publish('custom_event_serviceReady'); }, 0);
  };
  g.getApp = function () { return app; };
  g.Page = function (path, options) { pageOptions[route(path)] = options || {}; };
  g.getCurrentPages = function () { return pages.slice(); };
  g.applet = {
    invoke: invoke,
    on: function (event, fn) { (listeners[event] = listeners[event] || []).push(fn); }
  };

  // The WebView engine hands a package's scripts over as script tags: they load in order, then
  // the record id goes back to it.
  if (typeof document != 'undefined') g.injectHtml = function (parent, html, recordId) {
    var box = document.createElement('div');
    box.innerHTML = html.content;
    var sources = [].map.call(box.querySelectorAll('script'), function (s) { return s.getAttribute('src'); });
    (function next() {
      if (!sources.length) return core.invokeHandler('injectHtmlCallback', text({ callbackId: recordId }), 0);
      var script = document.createElement('script');
      script.src = sources.shift();
      script.onload = script.onerror = next;
      parent.appendChild(script);
    })();
    return recordId;
  };

  // No config with it: the runtime reads the applet's app-config.json.
  publish('custom_event_serviceStart');
})(this);
"""

    private const val PAGE_FRAME_JS = """(function (g) {
  var core = g.FinChatJSCore, data = {};
  function render() {
    [].forEach.call(document.querySelectorAll('[data-bind]'), function (el) {
      var value = data[el.getAttribute('data-bind')];
      el.textContent = value == null ? '' : value;
    });
  }
  g.PageJSBridge = {
    subscribeHandler: function (event, params) {
      if (event != 'custom_event_vdSync') return;
      var patch = (params && params.data) || {};
      Object.keys(patch).forEach(function (k) { data[k] = patch[k]; });
      render();
    }
  };
  document.addEventListener('click', function (e) {
    var el = e.target.closest && e.target.closest('[data-tap]');
    if (el) core.publishHandler('custom_event_tap', JSON.stringify({ handler: el.getAttribute('data-tap') }), '[]');
  });
  document.addEventListener('DOMContentLoaded', function () {
    render();
    core.publishHandler('custom_event_pageReady', '{}', '[]');
  });
})(window);
"""
}
