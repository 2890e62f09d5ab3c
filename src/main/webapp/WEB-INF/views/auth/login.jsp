<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>登录</title></head>
<body>
<h1>登录</h1>
<%-- /login.do answers JSON {code, msg, return_url}; the answer is shown in the frame below and,
     on success, the browser goes on to return_url (/mvc/index.do?ST=...) --%>
<form method="post" action="${mvc}/login.do" target="loginAnswer">
	<p>用户名: <input type="text" name="username"/></p>
	<p>密码: <input type="password" name="password"/></p>
	<input type="hidden" name="returnUrl" value="<c:out value="${param.returnUrl}"/>"/>
	<button type="submit">登录</button>
</form>
<iframe name="loginAnswer" title="登录结果"
	onload="try { var r = JSON.parse(this.contentDocument.body.textContent); if (r.return_url) location.href = r.return_url; } catch (e) {}"></iframe>
</body>
</html>
