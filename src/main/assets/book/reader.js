/* The book viewer's reader page: reads the EPUB whose entries the viewer serves beside this page
 * (file:///android_asset/book/<entry>), shows one spine item at a time and talks to the viewer
 * through window.bookBridge. The viewer calls reader.book.bridge.*. Files are read with synchronous
 * XMLHttpRequest and XML is matched by local name, so it runs alike in every engine. */
var reader = (function () {
  var XHTML = 'http://www.w3.org/1999/xhtml', OPS = 'http://www.idpf.org/2007/ops';
  var bridge = window.bookBridge, content = document.getElementById('content');
  var pages = [], toc = [], texts = {}, current = -1;

  // a book path (decoded, from the book's root) as a URL relative to this page
  function url(path) {
    return path.split('/').map(encodeURIComponent).join('/');
  }

  function read(path) {
    var xhr = new XMLHttpRequest();
    xhr.open('GET', url(path), false);
    xhr.overrideMimeType('text/plain; charset=utf-8');
    xhr.send(null);
    if (xhr.status >= 300 || !xhr.responseText) throw new Error('cannot read ' + path);
    return xhr.responseText;
  }

  function parse(source) {
    var doc = new DOMParser().parseFromString(source, 'application/xml');
    if (!doc || !doc.documentElement || elements(doc, 'parsererror').length) throw new Error('bad XML');
    return doc;
  }

  // a chapter as XHTML, else as HTML
  function parseChapter(source) {
    try {
      return parse(source);
    } catch (e) {
      return new DOMParser().parseFromString(source, 'text/html');
    }
  }

  // elements under root (a document: its root element too) with this local name, in document order
  function elements(root, name) {
    var top = root.documentElement, found = top && top.localName === name ? [top] : [];
    var all = (top || root).getElementsByTagName('*');
    for (var i = 0; i < all.length; i++) {
      if (all[i].localName === name) found.push(all[i]);
    }
    return found;
  }

  function child(el, name) {
    for (var c = el.firstChild; c; c = c.nextSibling) {
      if (c.localName === name) return c;
    }
    return null;
  }

  function text(el) {
    return el ? el.textContent.replace(/\s+/g, ' ').trim() : '';
  }

  function decode(s) {
    try {
      return decodeURIComponent(s);
    } catch (e) {
      return s;
    }
  }

  function external(href) {
    return /^[a-z][a-z0-9+.-]*:/i.test(href);
  }

  // href (a URL, may carry a #fragment) relative to the book file base -> decoded path from the book's root
  function resolve(base, href) {
    var at = href.indexOf('#'), fragment = at < 0 ? '' : href.substring(at), path = at < 0 ? href : href.substring(0, at);
    if (!path) return base + fragment;
    var parts = path.charAt(0) === '/' ? [] : base.split('/').slice(0, -1);
    path.split('/').forEach(function (part) {
      if (part === '..') parts.pop();
      else if (part && part !== '.') parts.push(decode(part));
    });
    return parts.join('/') + fragment;
  }

  // a SpineItem for the viewer: it URL-decodes the label as UTF-8
  function item(label, href) {
    return { label: encodeURIComponent(label), href: href };
  }

  function send(list) {
    return JSON.stringify(list.map(function (entry) { return item(entry.label, entry.href); }));
  }

  function readNav(path) {
    var navs = elements(parse(read(path)), 'nav'), nav = navs[0];
    for (var i = navs.length - 1; i >= 0; i--) {
      if ((' ' + navs[i].getAttributeNS(OPS, 'type') + ' ').indexOf(' toc ') >= 0) nav = navs[i];
    }
    return elements(nav, 'a').filter(function (a) { return a.getAttribute('href'); }).map(function (a) {
      return { label: text(a), href: resolve(path, a.getAttribute('href')) };
    });
  }

  function readNcx(path) {
    return elements(parse(read(path)), 'navPoint').map(function (point) {
      return { label: text(child(point, 'navLabel')), href: resolve(path, child(point, 'content').getAttribute('src')) };
    });
  }

  function tocLabel(href) {
    for (var i = 0; i < toc.length; i++) {
      if (toc[i].href.split('#')[0] === href && toc[i].label) return toc[i].label;
    }
    return '';
  }

  function load() {
    var rootfile = elements(parse(read('META-INF/container.xml')), 'rootfile')[0];
    var opfPath = resolve('', rootfile.getAttribute('full-path'));
    var opf = parse(read(opfPath)), items = {}, navPath = null;
    elements(opf, 'item').forEach(function (el) {
      var href = resolve(opfPath, el.getAttribute('href'));
      items[el.getAttribute('id')] = href;
      if ((el.getAttribute('properties') || '').split(/\s+/).indexOf('nav') >= 0) navPath = href;
    });
    var spine = elements(opf, 'spine')[0];
    elements(spine, 'itemref').forEach(function (ref) {
      var href = items[ref.getAttribute('idref')];
      if (href) pages.push({ label: String(pages.length + 1), href: href });
    });
    if (!pages.length) throw new Error('no pages');
    try {
      var ncx = items[spine.getAttribute('toc')];
      toc = navPath ? readNav(navPath) : ncx ? readNcx(ncx) : [];
    } catch (e) {
      toc = [];
    }
    pages.forEach(function (page) { page.label = tocLabel(page.href) || page.label; });
  }

  function message(words) {
    content.textContent = words;
  }

  // copies the chapter's nodes into this page; img/image sources are resolved against the chapter
  function copy(from, to, base) {
    for (var n = from.firstChild; n; n = n.nextSibling) {
      if (n.nodeType === 3 || n.nodeType === 4) {
        to.appendChild(document.createTextNode(n.nodeValue));
      } else if (n.nodeType === 1 && n.localName !== 'script') {
        var el = document.createElementNS(n.namespaceURI || XHTML, n.localName);
        for (var i = 0; i < n.attributes.length; i++) {
          var a = n.attributes[i], value = a.value;
          if (a.name.indexOf('xmlns') === 0 || a.localName.indexOf('on') === 0) continue;
          if ((n.localName === 'img' || n.localName === 'image') && (a.localName === 'src' || a.localName === 'href') && !external(value)) {
            value = url(resolve(base, value));
          }
          try {
            if (a.namespaceURI) el.setAttributeNS(a.namespaceURI, a.name, value);
            else el.setAttribute(a.name, value);
          } catch (e) { /* a name this document can't take */ }
        }
        to.appendChild(el);
        copy(n, el, base);
      }
    }
  }

  function show(index, fragment) {
    var page = pages[index], title = '';
    content.textContent = '';
    try {
      var doc = parseChapter(read(page.href));
      copy(elements(doc, 'body')[0] || doc.documentElement, content, page.href);
      title = text(elements(doc, 'title')[0]);
    } catch (e) {
      message('This page can\'t be read.');
    }
    current = index;
    document.title = tocLabel(page.href) || title || page.label;
    location.hash = page.href;
    bridge.setCurrentPage(String(index + 1));
    var target = fragment && document.getElementById(fragment);
    if (target) target.scrollIntoView();
    else window.scrollTo(0, 0);
  }

  // shows the page of href (a page's href, may carry a #fragment); false if no page has it
  function jump(href) {
    var at = href.indexOf('#'), path = at < 0 ? href : href.substring(0, at);
    for (var i = 0; i < pages.length; i++) {
      if (pages[i].href === path) {
        show(i, at < 0 ? '' : decode(href.substring(at + 1)));
        return true;
      }
    }
    return false;
  }

  function pageText(page) {
    if (!(page.href in texts)) {
      try {
        var doc = parseChapter(read(page.href));
        texts[page.href] = text(elements(doc, 'body')[0] || doc.documentElement);
      } catch (e) {
        texts[page.href] = '';
      }
    }
    return texts[page.href];
  }

  // internal links open their page here; other links are left to the viewer
  content.addEventListener('click', function (event) {
    for (var el = event.target; el && el !== content; el = el.parentNode) {
      var href = el.localName === 'a' && el.getAttribute('href');
      if (href) {
        if (!external(href) && current >= 0) {
          event.preventDefault();
          jump(resolve(pages[current].href, href));
        }
        return;
      }
    }
  });

  try {
    load();
    bridge.onTocLoaded(send(toc.length ? toc : pages));
    bridge.onPagesLoaded(send(pages));
    var last = bridge.getLastReadPage();
    if (last == null || !jump(String(last))) show(0);
  } catch (e) {
    message('This book can\'t be read.');
  }

  return {
    book: {
      bridge: {
        nextPage: function () {
          if (current >= 0 && current + 1 < pages.length) show(current + 1);
        },
        prevPage: function () {
          if (current > 0) show(current - 1);
        },
        jumpToPageWithCfi: function (href) {
          jump(String(href));
        },
        search: function (query) {
          var results = [], word = String(query).toLowerCase();
          for (var i = 0; word && i < pages.length && results.length < 100; i++) {
            var found = pageText(pages[i]), lower = found.toLowerCase();
            for (var at = lower.indexOf(word); at >= 0 && results.length < 100; at = lower.indexOf(word, at + word.length)) {
              var snippet = found.substring(Math.max(0, at - 40), at + word.length + 40).trim();
              results.push(item(snippet, pages[i].href));
            }
          }
          bridge.searchCallback(JSON.stringify(results));
        },
        getBookmark: function () {
          if (current < 0) return;
          var paragraphs = content.getElementsByTagName('p'), label = '';
          for (var i = 0; i < paragraphs.length && !label; i++) label = text(paragraphs[i]);
          label = label || text(content).substring(0, 200) || document.title;
          bridge.getBookmarkCallback(JSON.stringify(item(label, pages[current].href)));
        }
      }
    }
  };
})();
